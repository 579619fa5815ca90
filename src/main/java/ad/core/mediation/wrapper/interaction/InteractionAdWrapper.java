/*
 * Shows an interstitial express ad in two steps. showAd first registers an interaction listener
 * that maps SDK events onto adListener with one AdParams, then starts rendering. The ad goes on
 * screen only from onRenderSuccess, on the activity passed to showAd. A render failure goes out as
 * onVideoError with the numeric code turned into a string, and the ad is not shown.
 */
package ad.core.mediation.wrapper.interaction;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.gdt.loader.TTAdLoader;
import ad.host.AdRequest;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * 穿山甲模板插屏：the ad is rendered when shown, and appears once rendering succeeds.
 */
public class InteractionAdWrapper extends SdkInterstitialAd {
    public TTNativeExpressAd expressAd;

    public InteractionAdWrapper(AdRequest request, TTNativeExpressAd ad) {
        super(request);
        expressAd = ad;
    }

    @Override
    public void showAd(final Activity activity) {
        final AdParams adParams = TTAdLoader.buildAdParams(getRequestId(), getSlotId(), adId);
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adListener.onAdClicked(adParams);
            }

            @Override
            public void onAdShow(View view, int type) {
                adListener.onAdShow(adParams);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // For example, code 5 and its message become an AdError2 with code "5" and that
                // message.
                adListener.onVideoError(adParams, new AdError2(String.valueOf(code), message));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Display waits for a successful render, using the activity captured from showAd.
                expressAd.showInteractionExpressAd(activity);
            }

            @Override
            public void onAdDismiss() {
                adListener.onAdClose(adParams);
            }
        });
        // Rendering starts only once the listener is in place, since showing depends on its
        // onRenderSuccess.
        expressAd.render();
    }
}
