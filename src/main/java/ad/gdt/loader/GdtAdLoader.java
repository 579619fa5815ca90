/*
 * Wraps this platform's SDK splash, reward video and native classes behind the four load methods.
 * It turns SDK callbacks into listener calls whose params come from buildAdParams, and into report
 * events with source "8" and a format type: "10" splash, "11" native, "14" reward. Each load reads
 * ids from the AdRequest and notifies that a request started. On an SDK failure,
 * request.tryAdvance() decides whether the same request goes back to AdManager or the listener
 * gets onAdError. A loaded reward ad is stored in the inherited cache under codeId, served
 * directly on a later cache hit, and dropped once shown or on error. Interstitials are never
 * loaded here.
 */
package ad.gdt.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.to.base.common.TLog;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import sdk.ad.nativewrap.GdtNativeAdWrap;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import sdk.core.ad.wrap.reward.RewardVideoTracker;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

/**
 * Single loader for this platform. The cache it inherits from BaseAdCache is keyed by
 * codeId here.
 */
public class GdtAdLoader extends BaseAdCache {

    /**
     * TAGTO and TAG are passed as the first two arguments to every TLog call.
     */
    private static final String TAGTO = "ToSdk";
    private static final String TAG = "GDTAdLoader";

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * loader then.
     */
    public static final class SingletonHolder {
        public static final GdtAdLoader INSTANCE = new GdtAdLoader();
    }

    public static GdtAdLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain a loader.
     */
    private GdtAdLoader() {
        TLog.i(TAGTO, TAG, "GDTAdLoader", GDTAD.class.getCanonicalName());
    }

    /**
     * Source is always "8", the same value buildAdParams sets as type. With a null request only
     * the event id, type and source are sent.
     */
    private void reportEvent(String eventId, String eventType, AdRequest request) {

        ReportEvent.ReportEventBuilder reportEventBuilder = new ReportEvent.ReportEventBuilder();
        reportEventBuilder.setEventId(eventId);
        reportEventBuilder.setEventType(eventType);
        reportEventBuilder.setSource("8");

        if (request != null) {
            reportEventBuilder.setAdId(request.getRequestId());
            reportEventBuilder.setSelectedValue(request.getCodeId());
            reportEventBuilder.setSceneName(request.getSceneName());
            reportEventBuilder.setPlatformAdId(request.getAdId());
        }

        ReportManager.report(reportEventBuilder.build());
    }

    /**
     * Callers pass a request id first (the cached ad's on a cache hit) and request.getAdId() last.
     */
    public static AdParams buildAdParams(String requestId, String codeId, String adId) {
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setType("8");
        builder.setRequestId(requestId);
        builder.setCode(codeId);
        builder.setAdId(adId);
        return builder.build();
    }

    @Override
    public void loadSplashAd(final Activity activity, final AdRequest request,
                             final View skipView, final ViewGroup container,
                             final AdEventListener listener) {
        // A null request returns without any callback, so the listener never hears about this
        // load.
        if (request == null) {
            return;
        }
        final String requestId = request.getRequestId();
        final String codeId = request.getCodeId();
        final String sceneName = request.getSceneName();
        final String adId = request.getAdId();
        TLog.d(TAGTO, TAG, "开始加载 开屏广告", sceneName, codeId);
        // SplashAD receives the app id and codeId. request.getAdId() only appears in the
        // params and reports given to listeners.
        String gdtAppId = request.getCurrentAppId();
        // The SDK gets the app id and codeId, and fetchAndShowIn starts the fetch with the ad
        // rendered into container. Later callbacks use the ids captured above, not the request's
        // current state.
        new SplashAD(activity, skipView, gdtAppId, codeId, new SplashADListener() {
            @Override
            public void onADClicked() {
                TLog.i(TAGTO, TAG, "onADClicked");
                if (listener != null) {
                    listener.onAdClick(buildAdParams(requestId, codeId, adId));
                }
                reportEvent("9000000042", "10", request);
            }

            @Override
            public void onADDismissed() {
                TLog.i(TAGTO, TAG, "onADDismissed");

                if (listener != null) {
                    listener.onAdDismiss(buildAdParams(requestId, codeId, adId));
                }
            }

            @Override
            public void onADExposure() {
                TLog.i(TAGTO, TAG, "onADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                TLog.i(TAGTO, TAG, "onADLoaded", expireTimestamp);
                if (listener != null) {
                    // The ad object is null because the splash shows itself in the container.
                    // isCache is false because splash ads are never cached.
                    listener.onAdReady(null, buildAdParams(requestId, codeId, adId), false);
                }
                reportEvent("9000000039", "10", request);
            }

            @Override
            public void onADPresent() {
                TLog.i(TAGTO, TAG, "onADPresent");
                if (listener != null) {
                    listener.onAdShow(buildAdParams(requestId, codeId, adId));
                }
                reportEvent("9000000041", "10", request);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                TLog.i(TAGTO, TAG, "onADTick", millisUntilFinished);
            }

            @Override
            public void onNoAD(AdError adError) {
                TLog.i(TAGTO, TAG, "onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                reportEvent("9000000040", "10", request);
                //加载失败策略 还可加载下一家
                if (request.tryAdvance()) {
                    AdManager.getInstance().loadSplashAd(activity, request, skipView, container, listener);
                } else {
                    //加载失败
                    if (listener != null && adError != null) {
                        // The SDK's numeric code becomes a string, e.g. code 5004 gives
                        // AdError2("5004", message).
                        listener.onAdError(new AdError2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()), buildAdParams(requestId, codeId, adId));
                    }
                }
            }
        }, 0, null).fetchAndShowIn(container);

        // onAdRequest and event 9000000038 are issued after the SDK call has been started, not
        // before it.
        if (listener != null) {
            listener.onAdRequest(buildAdParams(requestId, codeId, adId));
        }
        reportEvent("9000000038", "10", request);
    }

    @Override
    public void loadInterstitialAd(@NonNull final Activity activity, @NonNull final AdRequest request,
                                   final AdLoadListener listener) {

        // There is no null check here, unlike the other loaders. A null request fails at the first
        // getter.
        final String requestId = request.getRequestId();
        final String codeId = request.getCodeId();
        final String adId = request.getAdId();

        TLog.i(TAGTO, TAG, "loadInterstitialAd", "no implementation");
        //加载失败策略 还可加载下一家
        if (request.tryAdvance()) {
            AdManager.getInstance().loadInterstitialAd(activity, request, listener);
        } else if (listener != null) {
            // When tryAdvance returns false, the listener receives code "-9995" with the params of
            // this placement.
            listener.onAdError(new AdError2(String.valueOf(-9995),
                    "method no implementation"), buildAdParams(requestId, codeId, adId));
        }
    }


    @Override
    public void loadNativeAd(Activity activity, AdRequest request, AdRequestHandler handler) {
        if (request == null) {
            return;
        }
        // The wrap owns the native load and reports its results to the handler. This method only
        // starts it and sends the request event of type "11".
        GdtNativeAdWrap nativeAdWrap = new GdtNativeAdWrap(activity, request, handler);
        nativeAdWrap.load();
        reportEvent("9000000038", "11", request);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, AdRequest request, RewardedAdListener listener) {
        if (request == null) {
            return;
        }

        final String codeId = request.getCodeId();
        final String adId = request.getAdId();

        // isLoadForCache is only logged. Only isCacheAvailable decides whether the cache is
        // consulted.
        boolean isCacheAvailable = request.isCacheAvailable();
        boolean isLoadForCache = request.isLoadForCache();
        TLog.d(TAGTO, TAG, "开始加载 激励视频广告", codeId, "isCacheAvailable", isCacheAvailable, "isLoadForCache", isLoadForCache);

        // When isCacheAvailable is false, a stored ad stays untouched and a fresh load begins.
        if (isCacheAvailable) {
            // Any other type stored under this key throws ClassCastException. A hit is rebound to
            // the current placement and scene, then served with isCache true, with no new load
            // and no report.
            CachedRewardAd ad = (RewardVideoTracker) getCacheAd(codeId);
            if (ad != null) {
                ad.update(adId, request.getSceneName());

                TLog.d(TAGTO, TAG, "onRewardedVideoAdLoaded from cache", codeId);

                if (listener != null) {
                    // The params carry the cached ad's own request id, so events link back to the
                    // load that produced it, while codeId and adId come from the current request.
                    listener.onAdReady(ad, buildAdParams(ad.getRequestId(), codeId, adId), true);
                }
                return;
            }
        }

        // The request id is read only on the load path, because a cache hit uses the cached ad's
        // id instead.
        final String requestId = request.getRequestId();

        if (listener != null) {
            listener.onAdRequest(buildAdParams(requestId, codeId, adId));
        }

        RewardVideoADListener adListener;

        // The tracker is created before the SDK listener because every callback below reports
        // through it.
        RewardVideoTracker tracker = new RewardVideoTracker(request);
        // These params are built once and shared by all tracker events and the onAdReady of this
        // load.
        AdParams params = buildAdParams(requestId, codeId, adId);
        String gdtAppId = request.getCurrentAppId();

        adListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                TLog.d(TAGTO, TAG, "loadRewardVideoAd onRewardVideoAdLoad", codeId);
                if (listener != null) {
                    listener.onAdReady(tracker, params, false);
                }
                // Stored under codeId so a later request with isCacheAvailable set can reuse it
                // without loading again.
                putCacheAd(codeId, tracker);
                reportEvent("9000000039", "14", request);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                tracker.trackShow(params);
                tracker.trackExpose(params);
                // Removing the entry on show stops an ad that has already been displayed from
                // being served from the cache again.
                removeCacheAd(codeId);
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                tracker.trackReward(params);
            }

            @Override
            public void onADClick() {
                tracker.trackClick(params);
            }

            @Override
            public void onVideoComplete() {
                tracker.trackComplete(params);
            }

            @Override
            public void onADClose() {
                tracker.trackClose(params);
            }

            @Override
            public void onError(AdError adError) {
                TLog.e(TAGTO, TAG, "loadRewardVideoAd onAdError", adError.getErrorCode(), adError.getErrorMsg(), codeId);
                reportEvent("9000000040", "14", request);

                // The stale entry is cleared before any retry, so the retried load cannot hit it.
                removeCacheAd(codeId);

                if (request.tryAdvance()) {
                    AdManager.getInstance().loadRewardVideoAd(activity, request, listener);
                } else {
                    if (listener != null) {
                        listener.onAdError(new AdError2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()),
                                buildAdParams(requestId, codeId, adId));
                    }
                }
            }
        };

        RewardVideoAD rewardVideoAd = new RewardVideoAD(activity, gdtAppId,
                codeId,
                adListener);

        // The tracker receives the SDK ad object after construction, because the SDK object needs
        // the listener that captures the tracker.
        tracker.setAd(rewardVideoAd);

        rewardVideoAd.loadAD();
        // The request report is sent after loadAD has been called, matching the order used for
        // splash ads.
        reportEvent("9000000038", "14", request);
    }
}
