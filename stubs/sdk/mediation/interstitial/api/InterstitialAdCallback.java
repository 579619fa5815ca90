// Stand-in for TopOn (AnyThink mediation SDK) ATInterstitialListener, used under the renamed
// package sdk.mediation: events of an interstitial.
package sdk.mediation.interstitial.api;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;

public interface InterstitialAdCallback {
    void onLoaded();

    void onLoadFail(SdkAdError error);

    void onShow(LoadedAd ad);

    void onClick(LoadedAd ad);

    void onClose(LoadedAd ad);

    void onVideoStart(LoadedAd ad);

    void onVideoEnd(LoadedAd ad);

    void onVideoError(SdkAdError error);
}
