// Stand-in for TopOn (AnyThink mediation SDK) ATSplashAdListener, used under the renamed package
// sdk.mediation: events of a splash ad.
package sdk.mediation.splash.api;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;

public interface SplashAdCallback {
    void onAdLoaded();

    void onNoAdError(SdkAdError error);

    void onAdShow(LoadedAd ad);

    void onAdClick(LoadedAd ad);

    void onAdDismiss(LoadedAd ad);
}
