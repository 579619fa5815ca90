/*
 * Shows a wrapped SDK interstitial and relays its show-time events. tryShow checks the activity
 * and the ad, then runs showInterstitialAd on the main thread, posting to the UI thread when
 * called from another thread. showInterstitialAd hands the SDK an inner listener that logs each
 * event, reports show, click and close through reportEvent, and forwards every event to the
 * listener field. The listener is read as each event arrives, so replacing it after a show
 * redirects the later events.
 */
package ad.interstitial;

import android.app.Activity;

import com.to.base.common.TLog;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;
import sdk.ad.util.thread.MainThreadChecker;

public class InterstitialAdManager {
    public AdListenerAdapter listener;
    public SdkInterstitialAd sdkAd;

    public InterstitialAdManager(SdkInterstitialAd ad, AdListenerAdapter listener) {
        sdkAd = ad;
        this.listener = listener;
    }

    /**
     * Returns true as soon as the show is started or posted to the UI thread, not when the ad
     * appears; it returns false only when the activity or the ad is null, and then nothing is
     * shown.
     */
    public boolean tryShow(final Activity activity) {
        if (activity != null && sdkAd != null) {
            if (MainThreadChecker.isMainThread()) {
                showInterstitialAd(activity);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAd(activity);
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Builds one report with the given event id and a fixed scene and version; ad fields come from
     * adParams and slot and SDK fields from sdkAd, and each group is left unset when its source is
     * null.
     */
    public final void reportEvent(String eventId, AdParams adParams) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        builder.setScene("13");
        builder.setVersion("1");
            if (adParams != null) {
            builder.setAdId(adParams.getAdId());
            builder.setAdType(adParams.getAdType());
            builder.setPlacement(adParams.getPlacement());
            builder.setPrice(adParams.getPrice());
            }
        if (null != sdkAd) {
            builder.setSlotId(sdkAd.getSlotId());
            builder.setSdkAdId(sdkAd.getSdkAdId());
            builder.setSdkName(sdkAd.getSdkName());
            }
        ReportManager.report(builder.build());
        }

    public final void showInterstitialAd(final Activity activity) {
        TLog.d("ToSdk", "ToInterstitialAd", "showInterstitialAd");
        // sdkAd is used without a null check, so a direct caller must hold a non-null ad; tryShow
        // makes sure of this.
        sdkAd.show(activity, new InterstitialAdListener() {
            @Override
            public void onVideoStart(AdParams adParams) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdVideoStart");
                // Video start, end and error are only logged and forwarded; they send no report.
                if (listener != null)
                    listener.onVideoStart(adParams);
            }

            @Override
            public void onAdClicked(AdParams adParams) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdClicked");
                reportEvent("9000000042", adParams);
                if (listener != null)
                    listener.onAdClicked(adParams);
            }

            @Override
            public void onVideoEnd(AdParams adParams) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdVideoEnd");
                if (listener != null)
                    listener.onVideoEnd(adParams);
            }

            @Override
            public void onAdClose(AdParams adParams) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdClose");
                reportEvent("9000000043", adParams);
                if (listener != null)
                    listener.onAdClose(adParams);
            }

            @Override
            public void onAdShow(AdParams adParams) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdShow");
                reportEvent("9000000041", adParams);
                if (listener != null)
                    listener.onAdShow(adParams);
            }

            @Override
            public void onVideoError(AdParams adParams, AdError2 err) {
                TLog.d("ToSdk", "ToInterstitialAd", "onInterstitialAdVideoError");
                if (listener != null)
                    listener.onVideoError(adParams, err);
            }
        });
    }
}
