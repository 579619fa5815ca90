// Stand-in for TopOn (AnyThink mediation SDK) ATNativeEventListener, used under the renamed package
// sdk.mediation: events of a shown native ad.
package sdk.mediation.nativead.api;

import com.anythink.nativead.api.ATNativeAdView;

import sdk.mediation.common.model.LoadedAd;

public interface NativeAdInteractionListener {
    void onAdClicked(ATNativeAdView view, LoadedAd ad);

    void onAdShown(ATNativeAdView view, LoadedAd ad);

    void onAdExposed(ATNativeAdView view);

    void onAdProgress(ATNativeAdView view, int progress);

    void onAdDismissed(ATNativeAdView view);
}
