// Stand-in for TopOn (AnyThink mediation SDK) ATNativeNetworkListener, used under the renamed
// package sdk.mediation: the answer of a native ad load.
package sdk.mediation.nativead.api;

import sdk.mediation.common.model.SdkAdError;

public interface NativeAdLoadListener {
    void onAdLoaded();

    void onAdLoadFailed(SdkAdError error);
}
