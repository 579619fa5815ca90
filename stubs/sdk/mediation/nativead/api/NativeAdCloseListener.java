// Stand-in for TopOn (AnyThink mediation SDK) ATNativeDislikeListener, used under the renamed
// package sdk.mediation: the network's own close of a native ad. A plain ad has no close
// control of its own; the app's layout closes it.
package sdk.mediation.nativead.api;

import com.anythink.nativead.api.ATNativeAdView;

import sdk.mediation.common.model.LoadedAd;

public interface NativeAdCloseListener {
    void onAdClose(ATNativeAdView view, LoadedAd ad);
}
