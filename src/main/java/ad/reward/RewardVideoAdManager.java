/*
 * Shows a reward ad in one of two modes and relays its events. The normal constructor wraps a
 * cached SDK reward ad and a RewardAdAdapter; show then runs showRewardVideo on the main thread,
 * and its inner listener logs, reports, records rewards and forwards each event. The legacy
 * constructor wraps an InterstitialAdManager, and show just calls its tryShow, so events then go
 * to that manager's listener and not to this one's. The closed flag is shared across showings and
 * lets a close through only once.
 */
package ad.reward;

import android.app.Activity;

import com.to.base.common.TLog;

import app.sdk.action.AppManager;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import ad.interstitial.InterstitialAdManager;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;
import sdk.ad.util.thread.MainThreadChecker;

public class RewardVideoAdManager {
    public RewardAdAdapter listener;
    public CachedRewardAd sdkAd;
    //兼容老的插屏接口
    public boolean legacyMode = false;
    /**
     * Set only by the legacy constructor, which leaves sdkAd and listener null.
     */
    public InterstitialAdManager interstitialAd;
    /**
     * Never reset, so after the first onClosed every later close from this instance is ignored,
     * even one from a second show.
     */
    public boolean closed = false;

    public RewardVideoAdManager(CachedRewardAd ad, RewardAdAdapter listener) {
        sdkAd = ad;
        this.listener = listener;
    }

    public RewardVideoAdManager(InterstitialAdManager ad) {
        legacyMode = true;
        interstitialAd = ad;
    }

    public void show(final Activity activity) {
        // Legacy mode returns here and ignores what tryShow returns; a legacy manager with a null
        // interstitial falls through and, with sdkAd null, does nothing.
        if (legacyMode && interstitialAd != null) {
            interstitialAd.tryShow(activity);
            return;
        }

        // Without an activity or an ad nothing happens, and the caller is not told.
        if (activity != null && sdkAd != null) {
            if (MainThreadChecker.isMainThread()) {
                showRewardVideo(activity);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRewardVideo(activity);
                    }
                });
            }
        }
    }


    public final void showRewardVideo(final Activity activity) {
        sdkAd.show(activity, new RewardVideoListener() {
            @Override
            public void onPlayEnd(AdParams adParams) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onRewardedVideoAdPlayEnd");
                if (listener != null)
                    listener.onPlayEnd(adParams);
            }

            @Override
            public void onPlayStart(AdParams adParams) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onRewardedVideoAdPlayStart");
                // Play start, not onAdShow, is reported with the id that the interstitial manager
                // uses for its show event.
                reportEvent("9000000041", adParams);
                if (listener != null)
                    listener.onPlayStart(adParams);
            }

            @Override
            public void onAdShow(AdParams adParams) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onAdShow");
                if (listener != null)
                    listener.onAdShow(adParams);
            }

            @Override
            public void onPlayClicked(AdParams adParams) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onRewardedVideoAdPlayClicked");
                reportEvent("9000000042", adParams);
                if (listener != null)
                    listener.onPlayClicked(adParams);
            }

            @Override
            public void onReward(AdParams adParams) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onReward");
                // The reward is recorded app-wide before it is forwarded, even when no listener is
                // set.
                AppManager.getInstance().recordReward();
                
                if (listener != null)
                    listener.onReward(adParams);
            }

            @Override
            public void onClosed(AdParams adParams) {
                if (closed)return;
                closed = true;
                TLog.d("ToSdk", "ToRewardVideoAd2", "onRewardedVideoAdClosed");
                reportEvent("9000000043", adParams);
                if (listener != null)
                    listener.onClosed(adParams);
            }

            @Override
            public void onPlayFailed(AdParams adParams, AdError2 err) {
                TLog.d("ToSdk", "ToRewardVideoAd2", "onRewardedVideoAdPlayFailed");
                if (listener != null)
                    listener.onPlayFailed(adParams, err);
            }
        });
    }

    public final void reportEvent(String eventId, AdParams adParams) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        // Only the scene differs from the interstitial manager's report; fields are filled the
        // same way, and each group is skipped when its source is null.
        builder.setScene("14");
        builder.setVersion("1");
        if (adParams != null) {
            builder.setAdId(adParams.getAdId());
            builder.setAdType(adParams.getAdType());
            builder.setPlacement(adParams.getPlacement());
            builder.setPrice(adParams.getPrice());
        }
        if (sdkAd != null) {
            builder.setSlotId(sdkAd.getSlotId());
            builder.setSdkAdId(sdkAd.getSdkAdId());
            builder.setSdkName(sdkAd.getSdkName());
        }
        ReportManager.report(builder.build());
    }
}
