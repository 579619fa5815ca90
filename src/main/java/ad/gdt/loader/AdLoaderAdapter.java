/*
 * Connects AdManager requests to the mediation SDK's splash, native, interstitial and rewarded ad
 * classes, and turns SDK callbacks into host listener calls and analytics reports. Each load
 * method builds AdParams through buildAdResult and reports through reportAdEvent with one position
 * code per ad kind: 10 splash, 11 native, 13 interstitial, 14 rewarded. Interstitial and rewarded
 * loads first look in the code-id-keyed cache inherited from BaseAdCache and rebind a ready cached
 * ad; otherwise they create, bind and load a new one. On load failure, tryAdvance on the request
 * chooses between another AdManager load and an error to the listener.
 */
package ad.gdt.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.to.base.common.TLog;

import ad.host.AdManager;
import ad.host.AdRequest;
import sdk.ad.nativewrap.TopOnNativeAdWrap;
import sdk.mediation.interstitial.api.InterstitialAd;
import sdk.mediation.interstitial.api.InterstitialAdCallback;
import sdk.mediation.reward.api.RewardedAd;
import sdk.mediation.reward.api.RewardedAdCallback;
import sdk.mediation.splash.api.SplashAd;
import sdk.mediation.splash.api.SplashAdCallback;
import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import sdk.mediation.common.model.SdkInfo;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.result.AdParams.AdParamsBuilder;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import sdk.core.ad.wrap.interstitial.InterstitialAdHolder;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import sdk.core.ad.wrap.reward.RewardedAdHolder;
import sdk.ad.report.ReportEvent.ReportEventBuilder;
import ad.sdk.report.ReportManager;

/**
 * AdManager和第三方sdk的sdkApi类及相关接口和回调适配器
 */
public class AdLoaderAdapter extends BaseAdCache {

    /**
     * Holder class idiom: the JVM initializes SingletonHolder once, when it is first used, such as
     * by the first getInstance call, and INSTANCE is built then.
     */
    public static final class SingletonHolder {
        public static final AdLoaderAdapter INSTANCE = new AdLoaderAdapter();
    }

    /**
     * Logs the SDK version from SdkInfo when an instance is created; each instance has its own
     * cache map from BaseAdCache.
     */
    public AdLoaderAdapter() {
        TLog.i("ToSdk", "ATAdLoader", "ATAdLoader", SdkInfo.getVersion());
    }

    public static AdLoaderAdapter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the AdParams handed to host listeners: type is always "2", and requestId, code and ad
     * id are copied as given. A null loadedAd leaves price and network name unset and skips
     * applyLoadedAd. In this class only the splash show, dismiss and click callbacks pass a
     * non-null one. Price goes through String.valueOf, so listeners see it as text.
     */
    public static AdParams buildAdResult(String requestId, final String adCodeId, final String adId, final LoadedAd loadedAd) {
        AdParamsBuilder builder = new AdParamsBuilder();
        builder.setType("2");
        builder.setCode(adCodeId);
        builder.setRequestId(requestId);
        builder.setAdId(adId);
        if (loadedAd != null) {
            builder.setPrice(String.valueOf(loadedAd.getPrice()));
            builder.setNetworkName(loadedAd.getNetworkName());
            builder.applyLoadedAd(loadedAd);
        }
        return builder.build();
    }


    /**
     * Sends one report. A null request leaves request id, code, scene and ad id unset. A null
     * loadedAd leaves price and network name unset.
     */
    public static void reportAdEvent(String eventId, String type, AdRequest request, LoadedAd loadedAd) {
        ReportEventBuilder builder = new ReportEventBuilder();
        builder.setEventId(eventId);
        builder.setSource("2");
        // Position carries the ad kind code from the caller: 10, 11, 13 or 14 in this class.
        builder.setPosition(type);
        if (request != null) {
            // The request id is sent in the report's fallback id field.
            builder.setFallbackId(request.getRequestId());
            builder.setCode(request.getCodeId());
            builder.setSceneName(request.getSceneName());
            builder.setAdId(request.getAdId());
        }
        if (loadedAd != null) {
            builder.setPrice(String.valueOf(loadedAd.getPrice()));
            builder.setNetworkName(loadedAd.getNetworkName());
        }
        ReportManager.report(builder.build());
    }

    @Override
    public void loadSplashAd(final Activity activity, final AdRequest adRequest, final View skipView, final ViewGroup container, final AdEventListener listener) {
        // A null request ends here with no listener callback and no report.
        if (adRequest == null) {
            return;
        }
        // Read once at load start; every AdParams built by the callbacks below uses these captured
        // values.
        final String requestId = adRequest.getRequestId();
        final String adCodeId = adRequest.getCodeId();
        final String adSceneId = adRequest.getSceneName();
        final String adId = adRequest.getAdId();
        TLog.d("ToSdk", "ATAdLoader", "开始加载 开屏广告", "adSceneId:" + adSceneId, "adCodeId:" + adCodeId);
        // There is no cache lookup and no explicit load() call here. The SplashAd gets activity,
        // container, code id and callback at construction and is not kept in a field.
        new SplashAd(activity, container, adCodeId, new SplashAdCallback() {
            @Override
            public void onAdLoaded() {
                TLog.d("ToSdk", "ATAdLoader", "onAdLoaded");
                if (listener != null) {
                    // The splash ready event passes no ad object and the flag true. The
                    // interstitial and rewarded network paths pass their holder and false.
                    listener.onAdReady(null,
                            buildAdResult(requestId, adCodeId, adId, null),
                            true);
                }
                reportAdEvent("9000000039", "10", adRequest, null);
            }

            @Override
            public void onNoAdError(SdkAdError adError) {
                TLog.d("ToSdk", "ATAdLoader", "onNoAdError");
                // The failure report is sent before the retry decision, so an attempt that is
                // followed by a retry is still reported.
                reportAdEvent("9000000040", "10", adRequest, null);
                // When tryAdvance returns true, AdManager.loadSplashAd runs again with the same
                // request, views and listener, and this attempt's error is not passed on.
                // Otherwise onAdError fires only if both listener and adError are non-null.
                if (adRequest.tryAdvance()) {
                    AdManager.getInstance().loadSplashAd(activity, adRequest, skipView, container, listener);
                } else {
                    if (listener != null && adError != null) {
                        listener.onAdError(
                                new AdError2(adError),
                                buildAdResult(requestId, adCodeId, adId, null)
                        );
                    }
                }
            }

            @Override
            public void onAdShow(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onAdShow");
                if (listener != null) {
                    // Show, dismiss and click pass the SDK's LoadedAd to buildAdResult, so these
                    // AdParams can carry price and network name.
                    listener.onAdShow(buildAdResult(requestId, adCodeId, adId, loadedAdInfo));
                }
                reportAdEvent("9000000041", "10", adRequest, loadedAdInfo);
            }

            @Override
            public void onAdDismiss(LoadedAd loadedAdInfo) {
                // Dismiss reaches the listener but, unlike show and click, sends no report.
                TLog.d("ToSdk", "ATAdLoader", "onAdDismiss");
                if (listener != null) {
                    listener.onAdDismiss(buildAdResult(requestId, adCodeId, adId, loadedAdInfo));
                }
            }

            @Override
            public void onAdClick(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onAdClick");
                if (listener != null) {
                    listener.onAdClick(buildAdResult(requestId, adCodeId, adId, loadedAdInfo));
                }
                reportAdEvent("9000000042", "10", adRequest, loadedAdInfo);
            }
        });
        // This load-start report runs after the SplashAd constructor returns, so any callback
        // fired during construction reports first.
        reportAdEvent("9000000038", "10", adRequest, null);
    }

    @Override
    public void loadNativeAd(final Activity activity, final AdRequest adRequest, final AdRequestHandler adRequestHandler) {
        if (adRequest == null) {
            return;
        }
        TLog.d("ToSdk", "ATAdLoader", "开始加载 原生广告", adRequest.getSceneName(), adRequest.getCodeId());
        // Native loading is handed to the wrapper together with the request and handler. This
        // method itself only logs and sends the load-start report with position 11.
        TopOnNativeAdWrap topOnNativeAdWrap = new TopOnNativeAdWrap(activity, adRequest, adRequestHandler);
        topOnNativeAdWrap.loadNativeAd();
        reportAdEvent("9000000038", "11", adRequest, null);
    }

    /**
     * 插屏加载
     */
    @Override
    public void loadInterstitialAd(final Activity activity, final AdRequest adRequest, final AdLoadListener listener) {
        if (adRequest == null) {
            return;
        }

        final String adCodeId = adRequest.getCodeId();
        TLog.d("ToSdk", "ATAdLoader", "开始加载 插屏广告", adCodeId);
        // isCacheAvailable() decides both whether the cache is consulted and whether a network
        // result is stored in it.
        boolean isCacheAvailable = adRequest.isCacheAvailable();
        final String adId = adRequest.getAdId();
        if (isCacheAvailable) {
            // The cache map is keyed only by code id and is shared with the rewarded path.
            // getCacheAd casts without checking, so the holder type comes from this assignment.
            InterstitialAdHolder holder = getCacheAd(adCodeId);
            if (holder != null) {
                // The cached holder takes the new request's ad id before it is rebound and handed
                // out.
                holder.setAdId(adId);
                InterstitialAd interstitialAd = holder.getInterstitialAd();
                // A holder whose ad is missing or not ready falls through to a network load. Its
                // entry stays until it is removed, or until putCacheAd replaces it for the same
                // code id.
                boolean isReady = interstitialAd != null && interstitialAd.isReady();
                if (isReady) {
                    TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdLoaded from cache", adCodeId);
                    // Rebinding with isNeedCache false gives the cached ad fresh callbacks for
                    // this request without storing it again. The request id comes from the cached
                    // holder, not from the current request.
                    bindInterstitialListeners(activity, adRequest, false, holder, listener);
                    if (listener != null) {
                        String requestId = holder.getRequestId();
                        listener.onAdReady(holder, buildAdResult(requestId, adCodeId, adId, null), true);
                    }
                    // A cache hit skips onAdRequest, the network load and the load-start report.
                    return;
                }
            }
        }
        // A network load reports the current request's id, while a cache hit reports the id stored
        // in the holder.
        String requestId = adRequest.getRequestId();
        // onAdRequest fires before every network load started here.
        if (listener != null) {
            listener.onAdRequest(
                    buildAdResult(requestId, adCodeId, adId, null)
            );
        }

        // Listeners are bound before load() so an early onLoaded or onLoadFail still finds a
        // callback. The holder is cached only after a successful load, and only when
        // isCacheAvailable was true.
        InterstitialAd interstitialAd = new InterstitialAd(activity, adCodeId);
        InterstitialAdHolder holder = new InterstitialAdHolder(interstitialAd, adRequest);
        bindInterstitialListeners(activity, adRequest, isCacheAvailable, holder, listener);
        interstitialAd.load();
        // This load-start report follows load(), so it runs after anything load() triggers
        // synchronously.
        reportAdEvent("9000000038", "13", adRequest, null);
    }

    /**
     * Ties one holder to one request and listener. The network path passes the request's
     * isCacheAvailable as isNeedCache, and the cache path passes false. Code id and ad id come
     * from adRequest and the request id from the holder, all read once at bind time. A null holder
     * binds nothing; a holder without an InterstitialAd gets only the cache-removal listener.
     */
    public final void bindInterstitialListeners(final Activity activity,
                                                final AdRequest adRequest,
                                                final boolean isNeedCache,
                                                final InterstitialAdHolder holder,
                                                final AdLoadListener listener) {
        if (holder == null) {
            return;
        }
        final String adCodeId = adRequest.getCodeId();
        final String adId = adRequest.getAdId();
        final String requestId = holder.getRequestId();
        // When the holder reports show or error, the entry for this code id leaves the cache, so
        // that ad is not served from cache again.
        holder.setListener(new SdkInterstitialAd.Listener() {
            @Override
            public void onAdShow() {
                TLog.d("ToSdk", "ATAdLoader", "onAdShow", adCodeId);
                removeCacheAd(adCodeId);
            }

            @Override
            public void onAdError() {
                TLog.d("ToSdk", "ATAdLoader", "onAdError", adCodeId);
                removeCacheAd(adCodeId);
            }
        });
        final InterstitialAd interstitialAd = holder.getInterstitialAd();
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.setCallback(new InterstitialAdCallback() {
            @Override
            public void onLoaded() {
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdLoaded from network", adCodeId, "isNeedCache", isNeedCache);
                if (listener != null) {
                    // Network loads report isCache false, even when the same holder is then stored
                    // and later served from the cache.
                    listener.onAdReady(
                            holder, buildAdResult(requestId, adCodeId, adId, null),
                            false
                    );
                }
                // The holder is cached after the listener hears onAdReady. A later request with
                // this code id then finds it through getCacheAd.
                if (isNeedCache) {
                    putCacheAd(adCodeId, holder);
                }
                if (adRequest.isLoadForCache()) {
                    //仅为缓存而加载时，移除回调
                    interstitialAd.setCallback(null);
                }
                // The success report still runs after the callback is detached, because it belongs
                // to the callback already running.
                reportAdEvent("9000000039", "13", adRequest, null);
            }

            @Override
            public void onLoadFail(SdkAdError adError) {
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdLoadFail", adCodeId, adError.getMessage());
                // The failure is reported before the choice between retry and error, so one
                // request may produce several failure reports.
                reportAdEvent("9000000040", "13", adRequest, null);
                // This follows the same fallback rule as splash, but the retry goes through
                // AdManager.loadInterstitialAd.
                if (adRequest.tryAdvance()) {
                    AdManager.getInstance().loadInterstitialAd(activity, adRequest, listener);
                } else {
                    // Unlike the splash path, the error is passed on without a null check on
                    // adError.
                    if (listener != null) {
                        listener.onAdError(
                                new AdError2(adError),
                                buildAdResult(requestId, adCodeId, adId, null)
                        );
                    }
                }
            }

            @Override
            public void onClose(LoadedAd loadedAdInfo) {
                if (holder != null) {
                    // Display events go to the holder's notify methods instead of the listener and
                    // send no reports.
                    holder.notifyClose(loadedAdInfo);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdClose", adCodeId);
            }

            @Override
            public void onShow(LoadedAd loadedAdInfo) {
                if (holder != null) {
                    holder.notifyShow(loadedAdInfo);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdShow", adCodeId);
            }

            @Override
            public void onClick(LoadedAd loadedAdInfo) {
                if (holder != null) {
                    holder.notifyClick(loadedAdInfo);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdClicked", adCodeId);
            }

            @Override
            public void onVideoEnd(LoadedAd loadedAdInfo) {
                if (holder != null) {
                    holder.notifyVideoEnd(loadedAdInfo);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdVideoEnd", adCodeId);
            }

            @Override
            public void onVideoStart(LoadedAd loadedAdInfo) {
                if (holder != null) {
                    holder.notifyVideoStart(loadedAdInfo);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdVideoStart", adCodeId);
            }

            @Override
            public void onVideoError(SdkAdError adError) {
                if (holder != null) {
                    holder.notifyVideoError(adError);
                }
                TLog.d("ToSdk", "ATAdLoader", "onInterstitialAdVideoError", adCodeId);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, final AdRequest adRequest, final RewardedAdListener listener) {
        if (adRequest == null) {
            return;
        }

        final String adCodeId = adRequest.getCodeId();
        // The code below uses isCacheAvailable() and isLoadForCache() exactly as the interstitial
        // path does.
        TLog.d("ToSdk", "ATAdLoader", "开始加载 激励视频广告", adCodeId,
                "isCacheAvailable", adRequest.isCacheAvailable(),
                "isLoadForCache", adRequest.isLoadForCache()
        );

        boolean isCacheAvailable = adRequest.isCacheAvailable();
        final String adId = adRequest.getAdId();
        if (isCacheAvailable) {
            // This uses the same shared cache as the interstitial path; the cast to
            // RewardedAdHolder happens at this assignment.
            RewardedAdHolder holder = getCacheAd(adCodeId);
            if (holder != null) {
                // update gives the cached holder the new request's ad id and scene name, while the
                // interstitial path updates only the ad id.
                holder.update(adId, adRequest.getSceneName());
                RewardedAd rewardedAd = holder.getRewardedAd();
                // A missing or not-ready ad falls through to a new network load, and the old entry
                // stays until it is replaced or removed.
                boolean isReady = rewardedAd != null && rewardedAd.isReady();
                if (isReady) {
                    TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdLoaded from cache", adCodeId);
                    // Rebinding with isNeedCache false refreshes callbacks without re-caching. The
                    // request id comes from the cached holder.
                    bindRewardedListeners(activity, adRequest, false, holder, listener);
                    if (listener != null) {
                        String requestId = holder.getRequestId();
                        listener.onAdReady(
                                holder,
                                buildAdResult(requestId, adCodeId, adId, null),
                                true
                        );
                    }
                    // A cache hit skips onAdRequest, the network load and the load-start report.
                    return;
                }
            }
        }
        // As with interstitials, onAdRequest comes before every network load started here and
        // carries the current request's id.
        String requestId = adRequest.getRequestId();
        if (listener != null) {
            listener.onAdRequest(
                    buildAdResult(requestId, adCodeId, adId, null)
            );
        }

        // Binding comes before load() so early callbacks are caught. The holder enters the cache
        // only on onLoaded, and only when isCacheAvailable was true.
        RewardedAd rewardedAd = new RewardedAd(activity, adCodeId);
        RewardedAdHolder holder = new RewardedAdHolder(rewardedAd, adRequest);
        bindRewardedListeners(activity, adRequest, isCacheAvailable, holder, listener);
        rewardedAd.load();
        reportAdEvent("9000000038", "14", adRequest, null);
    }

    /**
     * Rewarded counterpart of bindInterstitialListeners with the same parameter roles. isNeedCache
     * is the request's isCacheAvailable on the network path and false on the cache path, and the
     * request id is read from the holder at bind time. A null holder binds nothing; a holder
     * without a RewardedAd gets only the cache-removal listener.
     */
    public final void bindRewardedListeners(final Activity activity,
                                            final AdRequest adRequest,
                                            final boolean isNeedCache,
                                            final RewardedAdHolder holder,
                                            final RewardedAdListener listener) {
        if (holder == null) {
            return;
        }
        final String adCodeId = adRequest.getCodeId();
        final String adId = adRequest.getAdId();
        final String requestId = holder.getRequestId();
        // Show or error drops this code id's cache entry, so a shown or failed ad is not served
        // again.
        holder.setListener(new CachedRewardAd.Listener() {
            @Override
            public void onAdShow() {
                TLog.d("ToSdk", "ATAdLoader", "onAdShow", adCodeId);
                removeCacheAd(adCodeId);
            }

            @Override
            public void onAdError() {
                TLog.d("ToSdk", "ATAdLoader", "onAdError", adCodeId);
                removeCacheAd(adCodeId);
            }
        });
        final RewardedAd rewardedAd = holder.getRewardedAd();
        if (rewardedAd == null) {
            return;
        }
        rewardedAd.setCallback(new RewardedAdCallback() {
            @Override
            public void onLoaded() {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdLoaded from network", adCodeId, "isNeedCache", isNeedCache);
                // The listener sees isCache false here; cache hits are passed on by
                // loadRewardVideoAd with true.
                if (listener != null) {
                    listener.onAdReady(
                            holder,
                            buildAdResult(requestId, adCodeId, adId, null),
                            false
                    );
                }
                if (isNeedCache) {
                    // Stored after onAdReady, replacing any earlier entry for this code id.
                    putCacheAd(adCodeId, holder);
                }
                // When isLoadForCache() is true, the callback is detached. Reward, play and close events
                // then stop reaching the holder until it is served from cache and rebound.
                if (adRequest.isLoadForCache()) {
                    rewardedAd.setCallback(null);
                }
                reportAdEvent("9000000039", "14", adRequest, null);
            }

            @Override
            public void onAdClosed(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdClosed", adCodeId);
                // Playback events go straight to the holder's notify methods. holder is non-null
                // here because of the early return at the top.
                holder.notifyClosed(loadedAdInfo);
            }

            @Override
            public void onReward(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onReward", adCodeId);
                holder.notifyReward(loadedAdInfo);
            }

            @Override
            public void onPlayClicked(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayClicked", adCodeId);
                holder.notifyPlayClicked(loadedAdInfo);
            }

            @Override
            public void onPlayStart(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayStart", adCodeId);
                holder.notifyPlayStart(loadedAdInfo);
            }

            @Override
            public void onLoadFailed(SdkAdError adError) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdFailed", adCodeId, adError.getMessage());
                // Every failed attempt is reported before the retry decision.
                reportAdEvent("9000000040", "14", adRequest, null);
                // When tryAdvance() is true, the retry goes through AdManager.loadRewardVideoAd with
                // the same listener. Otherwise the listener gets the error.
                if (adRequest.tryAdvance()) {
                    AdManager.getInstance().loadRewardVideoAd(activity, adRequest, listener);
                } else {
                    if (listener != null) {
                        // As on the interstitial path, the error goes to the listener without a
                        // null check on adError.
                        listener.onAdError(
                                new AdError2(adError),
                                buildAdResult(requestId, adCodeId, adId, null)
                        );
                    }
                }
            }

            @Override
            public void onPlayEnd(LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayEnd", adCodeId);
                holder.notifyPlayEnd(loadedAdInfo);
            }

            @Override
            public void onPlayFailed(SdkAdError adError, LoadedAd loadedAdInfo) {
                TLog.d("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayFailed", adCodeId, adError.getMessage());
                // Play failure goes to the holder with both the error and the LoadedAd. It sends
                // no report and starts no retry.
                holder.notifyPlayFailed(adError, loadedAdInfo);
            }
        });
    }
}
