package ad.view;

import android.view.View;

import sdk.ad.nativewrap.NativeAdWrapBase;

/**
 * Pairs a view with its native ad. Each call does nothing when the ad is null.
 */
public class AdViewContainer {
    public NativeAdWrapBase nativeAd;
    public View view;
    public AdViewContainer(NativeAdWrapBase ad, View v) {
        nativeAd = ad;
        view = v;
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }
}
