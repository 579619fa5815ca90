/*
 * Loads ads from the TTAdSdk library for splash, native (template or self-rendered), interstitial
 * and rewarded video requests, and passes results to host listeners while reporting progress. Each
 * public loader first checks the request, then calls ensureSdkReady, which initializes the SDK
 * through initSdk and records success in the static initialized flag. Each loader then builds an
 * AdSlot, sends it through a new TTAdNative, and reports event 9000000038 right after the call,
 * 9000000039 when an ad arrives and 9000000040 on a load error. On errors, splash, native and
 * rewarded loads ask request.tryAdvance() and, if it agrees, hand the same request back to
 * AdManager; otherwise the caller gets the error. Rewarded ads can also be served from, and stored
 * in, the cache inherited from BaseAdCache.
 */
package ad.gdt.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lib.common.utils.MachineUtils;
import com.to.base.common.TLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.lib.common.base.BaseApplication;
import sdk.common.ui.util.DimenUtils;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import ad.core.mediation.wrapper.SplashAdWrapper;
import sdk.ad.nativewrap.ExpressAdWrap;
import sdk.ad.nativewrap.FeedAdWrap;
import ad.core.mediation.wrapper.interaction.InteractionAdWrapper;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import ad.core.mediation.wrapper.reward.RewardVideoAdWrapper;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

public class TTAdLoader extends BaseAdCache {

    /**
     * Static, so all instances share it. It becomes true only after ensureSdkReady finds or
     * achieves a successful init, and nothing here resets it, so later calls skip both the
     * reflection read and initSdk.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Holder idiom: the JVM initializes this class, and so builds the single instance, on the
     * first getInstance call, and class initialization runs once even under concurrent callers.
     */
    public static final class InstanceHolder {
        public static final TTAdLoader instance = new TTAdLoader();
    }

    public static TTAdLoader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Calls TTAdSdk.getAdManager() only to log the SDK version, so building the instance touches
     * TTAdSdk even before ensureSdkReady has run.
     */
    public TTAdLoader() {
        TLog.i("ToSdk", "TTAdLoader", "TTAdLoader", TTAdSdk.getAdManager().getSDKVersion());
    }


    /**
     * Builds the AdParams sent with every listener callback in this class, with the type fixed to
     * "15". Callers pass the current request's id, except the cached rewarded path, which passes
     * the cached ad's request id.
     */
    public static AdParams buildAdParams(String requestId, String codeId, String adId) {
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        builder.setType("15");
        builder.setRequestId(requestId);
        builder.setCode(codeId);
        builder.setAdId(adId);
        return builder.build();
    }

    /**
     * Sends one report event with source fixed to "15". With a null request, only event id, slot
     * type and source are set; otherwise the request id goes in as fallback id, plus code id,
     * scene name and ad id. Slot types used below: splash "10", native "11", interstitial "13",
     * rewarded "14".
     */
    public final void report(String eventId, String slotType, AdRequest request) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        builder.setSlotType(slotType);
        builder.setSource("15");
        if (request != null) {
            builder.setFallbackId(request.getRequestId());
            builder.setCodeId(request.getCodeId());
            builder.setSceneName(request.getSceneName());
            builder.setAdId(request.getAdId());
        }
        ReportManager.report(builder.build());
    }

    /**
     * Checks in order: the cached flag, then the SDK's own flag, then initSdk only if both are
     * false. A false result leaves initialized unset, so the next request tries again. Example: an
     * empty appName returns false now; a later request with both names set initializes the SDK and
     * sets the flag.
     */
    public final boolean ensureSdkReady(String appId, String appName) {
        if (initialized.get()) {
            return true;
        }
        try {
            // reads the SDK's own init flag (static AtomicBoolean field "a") via reflection
            Field field = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk").getDeclaredField("a");
            // The field is not public, so access must be opened first; get(null) works because the
            // field is static.
            field.setAccessible(true);
            // A missing class or field, wrong type, null value or denied access throws into the
            // catch, which returns false, so loaders treat it like a missing config and answer
            // -9998.
            boolean success = ((AtomicBoolean) field.get(null)).get();
            if (!success) {
                success = initSdk(appId, appName);
            }
            // Only success is cached; a failed init is retried on every request.
            if (success) {
                initialized.set(true);
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean initSdk(String appId, String appName) {
        // An empty appId or appName stops here without calling the SDK. ensureSdkReady then
        // reports not ready, and every loader ends the request with -9998.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appName)) {
            return false;
        }
        TLog.i("ToSdk", "TTAdLoader", "initTTAdSdk start", appId, appName);
        // Playback uses TextureView, notifications and lock-screen pages are allowed, debug mode
        // follows TLog.isDebug(), and the direct download network types 4 and 5 and title bar
        // theme 1 are passed as given.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                // true:使用textureView播放视频初始化sdk,false:使用surfaceView播放视频初始化sdk
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(TLog.isDebug())
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(true)
                .build();
        // Uses the application context rather than an activity. The method returns true as soon as
        // TTAdSdk.init returns, without awaiting any init result, so ensureSdkReady marks the SDK
        // ready at that point.
        TTAdSdk.init(BaseApplication.getInstance(), config);
        TLog.i("ToSdk", "TTAdLoader", "initTTAdSdk end");
        return true;
    }

    /**********************************
     *******      开屏广告     *********
     **********************************/

    @Override
    public void loadSplashAd(@NonNull final Activity activity,
                             @NonNull final AdRequest request,
                             final View skipView,
                             final ViewGroup container,
                             final AdEventListener listener) {
        // A null request returns silently: no listener call and no report event.
        if (request == null) {
            return;
        }
        // The current entry's app id and app name are passed on as appId and appName.
        if (!ensureSdkReady(request.getCurrentAppId(), request.getCurrentAppName())) {
            TLog.i("ToSdk", "TTAdLoader", "穿山甲SDK未初始化!!!");
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"),
                        buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId()));
            }
            return;
        }
        // Ids are copied into finals so the anonymous callbacks can capture them and rebuild the
        // same AdParams in every callback.
        final String codeId = request.getCodeId();
        final String adId = request.getAdId();
        final String requestId = request.getRequestId();
        // Every load creates a new TTAdNative bound to the given activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                // 是否支持DeepLink。设置为true即为支持，false为不支持。
                .setSupportDeepLink(true)
                .setImageAcceptedSize(request.getWidth(), request.getHeight())
                .build();
        TLog.d("ToSdk", "TTAdLoader", "开始加载 开屏广告", codeId);
        // onAdRequest is fired before the load call, with the same AdParams the later callbacks
        // use.
        if (listener != null) {
            listener.onAdRequest(buildAdParams(requestId, codeId, adId));
        }
        // The 5000 passed after the listener is the load timeout given to the SDK; when it
        // expires, onTimeout runs instead of onError.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                TLog.e("ToSdk", "TTAdLoader", "loadSplashAd onAdError", code, message, codeId);
                report("9000000040", "10", request);
                // tryAdvance decides whether another source remains. If so, AdManager reloads with
                // the same request, views and listener, so the listener hears an error only after
                // no source is left. Event 40 is reported in both cases.
                if (request.tryAdvance()) {
                    AdManager.getInstance().loadSplashAd(activity, request, skipView, container, listener);
                } else {
                    if (listener != null) {
                        listener.onAdError(new AdError2(String.valueOf(code), message),
                                buildAdParams(requestId, codeId, adId));
                    }
                }
            }

            //请求到广告并且成功
            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                TLog.d("ToSdk", "TTAdLoader", "loadSplashAd onSplashAdLoad");
                if (listener != null) {
                    // The listener gets onAdReady and event 39 is reported before the view is
                    // checked, so a null container or splash view adds a -9994 error after the
                    // ready callback.
                    listener.onAdReady(new SplashAdWrapper(request, ad, listener),
                            buildAdParams(requestId, codeId, adId), false);
                }
                report("9000000039", "10", request);
                View splashView = ad.getSplashView();
                if (container != null && splashView != null) {
                    // Clears the container first so only this splash view is shown in it.
                    container.removeAllViews();
                    container.addView(splashView);
                } else if (listener != null) {
                    listener.onAdError(new AdError2(String.valueOf(-9994), "ad view is null"),
                            buildAdParams(requestId, codeId, adId));
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                // A timeout goes straight to the listener as -9999, with no tryAdvance call, and
                // event 40 follows.
                TLog.e("ToSdk", "TTAdLoader", "loadSplashAd onTimeout");
                if (listener != null) {
                    listener.onAdError(new AdError2(String.valueOf(-9999), "time out"),
                            buildAdParams(requestId, codeId, adId));
                }
                report("9000000040", "10", request);
            }
        }, 5000);
        // Reported right after the load call is issued, not from a callback.
        report("9000000038", "10", request);
    }

    /**********************************
     *******      信息流广告    *********
     **********************************/
    /**
     * 穿山甲信息流广告：layout为0时加载模板渲染广告，否则加载自渲染广告
     */
    @Override
    public void loadNativeAd(final Activity activity,
                             final AdRequest request,
                             final AdRequestHandler handler) {
        // A null request returns silently, with no handler call and no report.
        if (request == null) {
            return;
        }
        if (!ensureSdkReady(request.getCurrentAppId(), request.getCurrentAppName())) {
            TLog.i("ToSdk", "TTAdLoader", "穿山甲SDK未初始化!!!");
            if (handler != null) {
                // Unlike the other loaders, the handler's error carries no AdParams.
                handler.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"));
            }
            return;
        }
        // loadNativeExpressAd and loadFeedAd check neither a null request nor SDK readiness, so
        // they rely on this method having done both.
        if (request.getLayoutRes() == 0) {
            // Layout 0 selects the template path; any other value selects the self-rendered path.
            loadNativeExpressAd(activity, request, handler);
        } else {
            loadFeedAd(activity, request, handler);
        }

    }

    /**
     * 穿山甲 加载模板渲染广告
     */
    public final void loadNativeExpressAd(final Activity activity,
                                          final AdRequest request,
                                          final AdRequestHandler handler) {
        // The request's width and height become the express view size; images are requested at 640
        // by 320.
        final String codeId = request.getCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持DeepLink。设置为true即为支持，false为不支持。
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(request.getWidth(), request.getHeight())
                //设置原生的期望宽高比
                .setImageAcceptedSize(640, 320)
                .build();
        //创建广告请求接口对象
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        TLog.d("ToSdk", "TTAdLoader", "开始加载 原生广告", codeId);
        // setAdCount(1) asks for one ad, and only the first list entry is used.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                TLog.e("ToSdk", "TTAdLoader", "loadNativeAd onAdError", code, message, codeId);
                report("9000000040", "11", request);
                if (request.tryAdvance()) {
                    // Retries through AdManager.loadNativeAd, so the next source goes through its
                    // own readiness check and layout choice with the same handler.
                    AdManager.getInstance().loadNativeAd(activity, request, handler);
                } else {
                    if (handler != null) {
                        handler.onAdError(new AdError2(String.valueOf(code), message));
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns with no handler call and no event 39, so the
                // handler gets no result for this attempt.
                if (list == null || list.size() == 0) {
                    return;
                }
                TLog.d("ToSdk", "TTAdLoader", "loadNativeAd onNativeAdLoad", codeId);
                TTNativeExpressAd ad = list.get(0);
                if (handler != null) {
                    handler.onAdLoaded(new ExpressAdWrap(request, ad));
                }
                report("9000000039", "11", request);
            }
        });
        // Reported right after the load call, with native slot type "11".
        report("9000000038", "11", request);
    }

    /**
     * 穿山甲 加载自渲染广告
     */
    public final void loadFeedAd(final Activity activity,
                                 final AdRequest request,
                                 final AdRequestHandler handler) {
        // The self-rendered slot sets no express view size; only the image size and count are
        // requested.
        final String codeId = request.getCodeId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持DeepLink。设置为true即为支持，false为不支持。
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Errors follow the same retry rule as the template path.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                TLog.e("ToSdk", "TTAdLoader", "loadNativeAd onAdError", code, message, codeId);
                report("9000000040", "11", request);
                if (request.tryAdvance()) {
                    AdManager.getInstance().loadNativeAd(activity, request, handler);
                } else {
                    if (handler != null) {
                        handler.onAdError(new AdError2(String.valueOf(code), message));
                    }
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // As in the template path, an empty or null list returns with no handler call and
                // no event 39.
                if (list == null || list.isEmpty()) {
                    return;
                }
                TTFeedAd ad = list.get(0);
                if (handler != null) {
                    // FeedAdWrap also receives the activity, unlike ExpressAdWrap.
                    handler.onAdLoaded(new FeedAdWrap(request, activity, ad));
                }
                report("9000000039", "11", request);
            }
        });
        report("9000000038", "11", request);
    }

    /**********************************
     *******      普通插屏广告 *******
     **********************************/

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest request, AdLoadListener listener) {
        // A null request returns silently, with no listener call and no report.
        if (request == null) {
            return;
        }
        if (!ensureSdkReady(request.getCurrentAppId(), request.getCurrentAppName())) {
            TLog.i("ToSdk", "TTAdLoader", "穿山甲SDK未初始化!!!");
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"),
                        buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId()));
            }
            return;
        }
        final String codeId = request.getCodeId();
        final String adId = request.getAdId();
        final String requestId = request.getRequestId();
        // The express size here comes from DimenUtils constants converted by DimenUtils.dp, not
        // from the request's width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持DeepLink。设置为true即为支持，false为不支持。
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告需要设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(DimenUtils.dp(DimenUtils.EXPRESS_WIDTH),
                        DimenUtils.dp(DimenUtils.EXPRESS_HEIGHT))
                //设置原生的期望宽高比
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        // As with splash, onAdRequest is fired before the request is sent.
        if (listener != null) {
            listener.onAdRequest(buildAdParams(requestId, codeId, adId));
        }
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // No tryAdvance here: every interstitial load error goes straight to the listener,
                // followed by event 40.
                TLog.e("ToSdk", "TTAdLoader", "loadInteractionAd onAdError", code, message, codeId);
                if (listener != null) {
                    listener.onAdError(new AdError2(String.valueOf(code), message),
                            buildAdParams(requestId, codeId, adId));
                }
                report("9000000040", "13", request);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns with no listener call and no event 39.
                if (list == null || list.size() == 0) {
                    return;
                }
                TLog.d("ToSdk", "TTAdLoader", "loadInteractionAd onNativeExpressAdLoad", codeId);
                TTNativeExpressAd ad = list.get(0);
                if (listener != null) {
                    // The false flag marks a freshly loaded ad, the same flag the rewarded path
                    // sets to true for cached ads.
                    listener.onAdReady(new InteractionAdWrapper(request, ad), buildAdParams(requestId, codeId, adId), false);
                }
                report("9000000039", "13", request);
            }
        });
        // Reported right after the load call, with interstitial slot type "13".
        report("9000000038", "13", request);
    }

    /**********************************
     *******      激励视频广告  *******
     **********************************/

    @Override
    public void loadRewardVideoAd(final Activity activity,
                                  final AdRequest request,
                                  final RewardedAdListener listener) {
        // A null request returns silently, with no listener call and no report.
        if (request == null) {
            return;
        }
        if (!ensureSdkReady(request.getCurrentAppId(), request.getCurrentAppName())) {
            TLog.i("ToSdk", "TTAdLoader", "穿山甲SDK未初始化!!!");
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"),
                        buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId()));
            }
            return;
        }
        final String codeId = request.getCodeId();
        final String adId = request.getAdId();
        // isCacheAvailable() decides both whether the cache is read here and whether a new ad is
        // stored in it on load. isLoadForCache() is only logged in this method.
        final boolean isCacheAvailable = request.isCacheAvailable();
        final boolean isLoadForCache = request.isLoadForCache();
        TLog.d("ToSdk", "TTAdLoader", "开始加载 激励视频广告", codeId, "isCacheAvailable", isCacheAvailable, "isLoadForCache", isLoadForCache);
        if (isCacheAvailable) {
            // The cast expects entries under codeId to be RewardVideoAdWrapper, which is the type
            // this method stores on load.
            CachedRewardAd ad = (RewardVideoAdWrapper) getCacheAd(codeId);
            if (ad != null) {
                // update stamps this request's ad id and scene name onto the cached ad before it
                // is handed out again.
                ad.update(adId, request.getSceneName());
                TLog.d("ToSdk", "TTAdLoader", "onRewardedVideoAdLoaded from cache", codeId);
                if (listener != null) {
                    // From the cache, the request id in AdParams is the cached ad's getRequestId()
                    // rather than this request's, and the last argument true marks a cached ad. No 38
                    // or 39 event is reported on this path.
                    listener.onAdReady(ad, buildAdParams(ad.getRequestId(), codeId, adId), true);
                }
                // Returns before onAdRequest, so a cache hit fires only onAdReady and no load is
                // sent.
                return;
            }
        }
        final String requestId = request.getRequestId();
        if (listener != null) {
            listener.onAdRequest(buildAdParams(requestId, codeId, adId));
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The device id from MachineUtils is sent as the user id, and orientation 1 is passed as
        // given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持DeepLink。设置为true即为支持，false为不支持。
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(DimenUtils.dp(DimenUtils.EXPRESS_WIDTH),
                        DimenUtils.dp(DimenUtils.EXPRESS_HEIGHT))
                //用户id
                .setUserID(MachineUtils.getDeviceId(activity))
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TLog.e("ToSdk", "TTAdLoader", "loadRewardVideoAd onAdError", code, message, codeId);
                report("9000000040", "14", request);
                // Retries via AdManager.loadRewardVideoAd so the next source reports to the same
                // RewardedAdListener.
                if (request.tryAdvance()) {
                    // The retry reuses the same request, activity and listener.
                    AdManager.getInstance().loadRewardVideoAd(activity, request, listener);
                } else {
                    if (listener != null) {
                        listener.onAdError(new AdError2(String.valueOf(code), message),
                                buildAdParams(requestId, codeId, adId));
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                TLog.d("ToSdk", "TTAdLoader", "loadRewardVideoAd onRewardVideoAdLoad", codeId);
                // When caching is allowed, the same wrapper is both stored under codeId and given
                // to the listener, so a later cache hit returns this very object.
                RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(ad, request);
                if (isCacheAvailable) {
                    putCacheAd(codeId, wrapper);
                }
                if (listener != null) {
                    listener.onAdReady(wrapper, buildAdParams(requestId, codeId, adId), false);
                }
                report("9000000039", "14", request);
            }

            // Left empty: the ad is reported ready in onRewardVideoAdLoad, not when its video is
            // cached.
            @Override
            public void onRewardVideoCached() {

            }
        });
        // Reported right after the load call, with rewarded slot type "14"; a cache hit returns
        // before reaching this line.
        report("9000000038", "14", request);
    }
}
