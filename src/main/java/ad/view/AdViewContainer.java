package ad.view;

import android.view.View;

import sdk.ad.nativewrap.NativeAdWrapBase;

/**
 * Pairs a view with its native ad. Each notify call does nothing when the ad is null.
 */
public class AdViewContainer {
    public NativeAdWrapBase nativeAd;
    public View view;
    public AdViewContainer(NativeAdWrapBase ad, View v) {
        nativeAd = ad;
        view = v;
    }

    public void notifyShow() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void notifyClick() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    public void notifyClose() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }
}
