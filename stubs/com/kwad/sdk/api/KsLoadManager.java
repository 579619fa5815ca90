// Stand-in for Kuaishou ad SDK (com.kwad.sdk) KsLoadManager: loads splash ads. A load answers on
// the main thread: a position id of 0 or less is an error, any other gets one plain splash.
package com.kwad.sdk.api;

import stub.ads.PlainAd;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        PlainAd.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "没有广告");
            } else {
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }
}
