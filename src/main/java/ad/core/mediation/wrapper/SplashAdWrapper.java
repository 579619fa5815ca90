/*
 * Bridges a loaded TTSplashAd to the host's AdEventListener by registering one interaction
 * listener in the constructor. Show and click are forwarded to the listener and then also reported
 * through TTAdLoader with the request. Skip and time-over both end as a dismiss and send no
 * report. Callbacks reach the listener only after this constructor has run.
 */
package ad.core.mediation.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.gdt.loader.TTAdLoader;
import ad.host.AdRequest;
import sdk.core.ad.wrap.AdResponse;
import sdk.core.result.AdParams;
import ad.sdk.host.callback.AdEventListener;

/**
 * 穿山甲开屏：passes the splash view's show, click, skip and time-over on to the listener, and
 * reports show and click like the other loaders.
 */
public class SplashAdWrapper implements AdResponse {
    public AdRequest request;
    public TTSplashAd splashAd;

    public SplashAdWrapper(final AdRequest request, TTSplashAd ad, final AdEventListener listener) {
        this.request = request;
        splashAd = ad;
        // Built once and shared by every callback, so all events of this splash carry the same
        // request, code and ad ids.
        final AdParams adParams = TTAdLoader.buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId());
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onAdClick(adParams);
                TTAdLoader.getInstance().report("9000000042", "10", request);
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onAdShow(adParams);
                TTAdLoader.getInstance().report("9000000041", "10", request);
            }

            @Override
            public void onAdSkip() {
                // Skip and time-over map to the same dismiss, so the listener cannot tell them
                // apart.
                listener.onAdDismiss(adParams);
            }

            @Override
            public void onAdTimeOver() {
                listener.onAdDismiss(adParams);
            }
        });
    }
}
