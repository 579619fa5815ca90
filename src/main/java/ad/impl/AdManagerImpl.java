/*
 * Routes reward video, interstitial and native ad loads for a slot to the shared AdManager, wraps
 * each loaded ad in a manager object for the caller's adapter, and reports requests, successes and
 * errors through ReportManager. Reward loads try skip mode, a locally mapped scene and a cached
 * scene in turn. The mapped and cached cases are served by the interstitial loader through an
 * InterstitialToRewardBridge, so they report with ad type 13 instead of 14. Native loads first
 * take a soft-referenced ad from nativeAdCache and then render on the UI thread. A separate config
 * request sets rewardEnabled from a server status.
 */
package ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.to.base.common.TLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.ad.api.AdSlot;
import ad.bridge.InterstitialToRewardBridge;
import ad.interstitial.AdEventCallback;
import ad.interstitial.AdListenerAdapter;
import ad.interstitial.InterstitialAdManager;
import ad.reward.RewardAdAdapter;
import ad.reward.RewardAdCallback;
import ad.reward.RewardAdEventListener;
import ad.reward.RewardVideoAdManager;
import ad.view.AdViewContainer;
import ad.view.AdViewHandler;
import ad.sdk.common.config.AdCache;
import sdk.ad.core.config.AdConfigManager;
import sdk.ad.core.config.AdLocalConfig;
import base.net.http.api.ActionSender;
import base.net.http.api.ApiCallback;
import sdk.ad.util.thread.MainThreadChecker;
import base.common.core.util.PrefStore;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import ad.gdt.loader.AdRequestFactory;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;
import sdk.ad.host.wrap.interstitial.SdkInterstitialAdHolder;
import sdk.ad.nativewrap.NativeAdListener;
import sdk.ad.nativewrap.NativeAdWrapBase;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import sdk.ad.host.wrap.reward.CachedRewardAdHolder;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

public class AdManagerImpl {

    /**
     * Returned as is by getAdStatsListener; no method in this class assigns it, so its value
     * depends on whoever sets the public field.
     */
    public RewardAdCallback adStatsListener;
    /**
     * Starts false and changes only when requestRewardConfig receives a body that parses as JSON;
     * a failed request leaves it as it was.
     */
    public boolean rewardEnabled;
    /**
     * Keyed by scene name. loadNativeAd removes an entry when it looks it up, so each stored ad is
     * served at most once, and the soft reference lets the garbage collector clear the ad under
     * memory pressure.
     */
    public Map<String, SoftReference<NativeAdWrapBase>> nativeAdCache = new HashMap<>();

    public RewardAdCallback getAdStatsListener() {
        return adStatsListener;
    }

    public final void requestRewardConfig() {
        ActionSender.requestConfig(new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, Object rawData) {
                // The raw response is cast to String, so a callback that delivers any other type
                // throws ClassCastException here.
                handleResponse(statusCode, (String) rawData);
            }

            public void handleResponse(int statusCode, String rawData) {
                try {
                    JSONObject respJson = new JSONObject(rawData);
                    int status = respJson.optInt("status");
                    // Only status 1 enables rewards: {"status":1} gives "1" and true, while a
                    // missing or non-numeric status makes optInt return 0 and gives false.
                    rewardEnabled = TextUtils.equals("1", String.valueOf(status));
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and rewardEnabled keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
            }
        });
    }

    public void preloadRewardVideoAd(Activity activity, AdSlot slot, final RewardAdEventListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "preloadRewardVideoAd");
        if (slot == null) {
            return;
        }
        // Passes isPreload true, which becomes load-for-cache on the request. Each override calls
        // super before the optional listener sees the event; onAdReady drops the isCache flag, and
        // callbacks other than these three are not forwarded.
        loadRewardVideoAdInternal(activity, slot, true, new RewardAdAdapter() {

            @Override
            public void onAdReady(RewardVideoAdManager ad, AdParams adParams, boolean isCache) {
                super.onAdReady(ad, adParams, isCache);
                if (listener != null) {
                    listener.onAdReady(ad, adParams);
                }
            }

            @Override
            public void onAdRequest(AdParams adParams) {
                super.onAdRequest(adParams);
                if (listener != null) {
                    listener.onAdRequest(adParams);
                }
            }

            @Override
            public void onAdError(AdError2 error, AdParams adParams) {
                super.onAdError(error, adParams);
                if (listener != null) {
                    listener.onAdError(error, adParams);
                }
            }
        });
    }

    public void loadRewardVideoAd(Activity activity, AdSlot slot, final RewardAdAdapter adapter) {
        TLog.d("ToSdk", "ToAdManagerImpl", "loadRewardVideoAd");
        // No null check is needed here, because a null slot returns inside
        // loadRewardVideoAdInternal without calling the adapter.
        loadRewardVideoAdInternal(activity, slot, false, adapter);
    }

    /**
     * Checks run in a fixed order, and the first match wins: skip mode, a locally mapped
     * scene, a cached scene, then a fresh load.
     */
    public final void loadRewardVideoAdInternal(Activity activity, AdSlot slot, boolean isPreload, final RewardAdAdapter adapter) {
        if (slot == null) {
            return;
        }
        String sceneCode = slot.getSceneName();
        String adId = slot.getAdId();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setSceneName(sceneCode);
        builder.setCacheAvailable(true);
        builder.setLoadForCache(isPreload);
        builder.setAdId(adId);
        // Built before any branch, so the skip-mode params and the network path's reports share
        // its request ID. The mapped-scene and cached-scene paths use other requests.
        final AdRequest request = builder.build();

        if (AdConfigManager.isSkipAd()) {
            TLog.d("ToSdk", "ToAdManagerImpl", "loadRewardVideoAdInternal", "skipAd");
            if (adapter != null) {
                AdParams adParams = AdRequestFactory.buildAdParams(request.getRequestId(), adId);
                // Skip mode makes no load and sends no report: the adapter gets an immediate
                // onAdReady with isCache false, wrapping a holder built from the request.
                adapter.onAdReady(new RewardVideoAdManager(new CachedRewardAdHolder(request), adapter), adParams, false);
            }
            return;
        }
        AdLocalConfig localConfig = AdConfigManager.getLocalConfig();
        // An empty or missing mapped scene name falls through to the cache and network checks.
        if (localConfig != null) {
            String mappedSceneName = localConfig.getSlotCode(sceneCode);
            if (!TextUtils.isEmpty(mappedSceneName)) {
                AdRequest.AdRequestBuilder innerBuilder = new AdRequest.AdRequestBuilder();
                innerBuilder.setSceneName(mappedSceneName);
                innerBuilder.setCacheAvailable(true);
                innerBuilder.setLoadForCache(isPreload);
                innerBuilder.setAdId(adId);
                AdRequest innerRequest = innerBuilder.build();
                // Built with the mapped scene name, then its scene name is set back to the
                // caller's scene code. reportAdEvent reads getSceneName, so reports for this path
                // carry the original scene code.
                innerRequest.setSceneName(sceneCode);
                // Goes through the interstitial loader, so this reward load reports with ad type
                // 13, and each show increments the hook counter.
                requestRewardVideo(activity, innerRequest, isPreload, adapter);
                return;
            }
        }
        if (AdCache.getInstance().hasCache(sceneCode)) {
            // loadInterstitialAdInternal builds its own request from the slot and checks skip mode
            // again.
            dispatchRewardVideoLoad(activity, slot, isPreload, adapter);
            return;
        }
        AdManager.getInstance().loadRewardVideoAd(activity, request, new RewardedAdListener() {
            @Override
            public void onAdError(AdError2 error, AdParams adParams) {
                TLog.d("ToSdk", "ToAdManagerImpl", "onError", error);
                // Every error is reported, even when there is no adapter to notify.
                reportAdEvent("9000000040", "14", request, adParams);
                if (adapter != null) {
                    adapter.onAdError(error, adParams);
                }
            }

            @Override
            public void onAdReady(CachedRewardAd ad, AdParams adParams, boolean isCache) {
                TLog.d("ToSdk", "ToAdManagerImpl", "onRewardVideoAdLoad", isCache);
                // Only fresh loads are reported as successes. An ad served from cache skips the
                // report but still reaches the adapter with isCache true.
                if (!isCache) {
                    reportAdEvent("9000000039", "14", request, adParams);
                }
                if (adapter != null) {
                    // Each ready ad is wrapped in a new RewardVideoAdManager that is tied to the
                    // same adapter.
                    adapter.onAdReady(new RewardVideoAdManager(ad, adapter), adParams, isCache);
                }
            }

            @Override
            public void onAdRequest(AdParams adParams) {
                // Only error code 2 is reported. Every request, reported or not, reaches the
                // adapter as onAdRequest.
                if (adParams != null && "2".equals(adParams.getErrorCode())) {
                    reportAdEvent("9000000038", "14", request, adParams);
                }
                if (adapter != null) {
                    adapter.onAdRequest(adParams);
                }
            }
        });
    }

    public final void dispatchRewardVideoLoad(Activity activity, AdSlot slot, final boolean isPreload, final RewardAdAdapter adapter) {
        InterstitialToRewardBridge bridge = new InterstitialToRewardBridge(adapter);
        loadInterstitialAdInternal(activity, slot, isPreload, bridge);
    }

    public final void requestRewardVideo(Activity activity, final AdRequest request, final boolean isPreload, RewardAdAdapter adapter) {
        // The anonymous subclass adds one extra step to onAdShow: a persistent show counter. Only
        // the mapped-scene reward path uses it.
        InterstitialToRewardBridge innerAdapter = new InterstitialToRewardBridge(adapter) {
            @Override
            public void onAdShow(AdParams adParams) {
                super.onAdShow(adParams);
                // A missing key starts at 0, so the first show stores 1; a stored 4 becomes 5 on
                // the next show.
                PrefStore prefStore = PrefStore.getInstance("sp_name_common");
                int hookCount = prefStore.getInt("sp_key_reward_video_hook_count", 0);
                prefStore.putInt("sp_key_reward_video_hook_count", ++hookCount);
            }
        };
        requestInterstitialAd(activity, request, isPreload, innerAdapter);
    }

    /**
     * A null slot returns without any callback. onAdReady, onAdRequest and onAdError are passed
     * on to the callback.
     */
    public void preloadInterstitialAd(Activity activity, AdSlot slot, final AdEventCallback callback) {
        TLog.d("ToSdk", "ToAdManagerImpl", "preloadRewardVideoAd");
        if (slot == null) {
            return;
        }

        // super runs first, so AdListenerAdapter's own handling happens before the callback.
        // isCache is not passed on to callback.onAdReady.
        loadInterstitialAdInternal(activity, slot, true, new AdListenerAdapter() {

            @Override
            public void onAdReady(InterstitialAdManager ad, AdParams adParams, boolean isCache) {
                super.onAdReady(ad, adParams, isCache);
                if (callback != null) {
                    callback.onAdReady(ad, adParams);
                }
            }

            @Override
            public void onAdRequest(AdParams adParams) {
                super.onAdRequest(adParams);
                if (callback != null) {
                    callback.onAdRequest(adParams);
                }
            }

            @Override
            public void onAdError(AdError2 error, AdParams adParams) {
                super.onAdError(error, adParams);
                if (callback != null) {
                    callback.onAdError(error, adParams);
                }
            }
        });
    }

    public void loadInterstitialAd(Activity activity, AdSlot slot, AdListenerAdapter adapter) {
        TLog.d("ToSdk", "ToAdManagerImpl", "loadInterstitialAd");
        // Non-preload, so the request is built with load-for-cache false.
        loadInterstitialAdInternal(activity, slot, false, adapter);
    }

    public final void loadInterstitialAdInternal(Activity activity, AdSlot slot, boolean isPreload, final AdListenerAdapter adapter) {
        if (slot == null) {
            return;
        }
        String adId = slot.getAdId();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setSceneName(slot.getSceneName());
        builder.setCacheAvailable(true);
        builder.setLoadForCache(isPreload);
        builder.setAdId(adId);
        final AdRequest request = builder.build();
        // Same skip-mode shortcut as the reward path, using an SdkInterstitialAdHolder and sending
        // no report.
        if (AdConfigManager.isSkipAd()) {
            TLog.d("ToSdk", "ToAdManagerImpl", "loadInterstitialAd", "skipAd");
            if (adapter != null) {
                AdParams adParams = AdRequestFactory.buildAdParams(request.getRequestId(), adId);
                adapter.onAdReady(new InterstitialAdManager(new SdkInterstitialAdHolder(request), adapter), adParams, false);
            }
            return;
        }

        requestInterstitialAd(activity, request, isPreload, adapter);
    }

    public final void requestInterstitialAd(Activity activity, final AdRequest request, final boolean isPreload, final AdListenerAdapter adapter) {
        // Each event reports with ad type 13: errors always, successes only when not from cache,
        // and requests only when their error code is 2. Reports are sent whether or not adapter is
        // null.
        AdManager.getInstance().loadInterstitialAd(activity, request, new AdLoadListener() {
            @Override
            public void onAdError(AdError2 error, AdParams adParams) {
                TLog.d("ToSdk", "ToAdManagerImpl", "onError", error);
                reportAdEvent("9000000040", "13", request, adParams);
                if (adapter != null) {
                    adapter.onAdError(error, adParams);
                }
            }

            @Override
            public void onAdReady(SdkInterstitialAd ad, AdParams adParams, boolean isCache) {
                TLog.d("ToSdk", "ToAdManagerImpl", "onInterstitialAdLoaded", isCache);
                if (!isCache) {
                    reportAdEvent("9000000039", "13", request, adParams);
                }
                if (adapter != null) {
                    // Each ready ad gets a new InterstitialAdManager that is tied to the same
                    // adapter.
                    adapter.onAdReady(new InterstitialAdManager(ad, adapter), adParams, isCache);
                }
            }

            @Override
            public void onAdRequest(AdParams adParams) {
                if (adParams != null && "2".equals(adParams.getErrorCode())) {
                    reportAdEvent("9000000038", "13", request, adParams);
                }
                if (adapter != null) {
                    adapter.onAdRequest(adParams);
                }
            }
        });
    }

    /**
     * A null request drops the report. The scene, the ad ID and the fallback ID (the request's own
     * request ID) come from request. The error code, message, network name and request ID come
     * from adParams and stay unset when adParams is null. The source is always 1.
     */
    public final void reportAdEvent(String eventId, String adType, AdRequest request, AdParams adParams) {
        if (request == null) {
            return;
        }
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        builder.setAdType(adType);
        builder.setSource("1");
        builder.setFallbackId(request.getRequestId());
        builder.setSceneName(request.getSceneName());
        builder.setAdId(request.getAdId());
        if (adParams != null) {
            builder.setErrorCode(adParams.getErrorCode());
            builder.setErrorMessage(adParams.getErrorMessage());
            builder.setNetworkName(adParams.getNetworkName());
            builder.setRequestId(adParams.getRequestId());
        }
        ReportManager.report(builder.build());
    }

    public void loadNativeAd(final Activity activity, AdSlot slot, final AdViewHandler handler) {
        if (slot == null) {
            return;
        }
        final String sceneCode = slot.getSceneName();
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        builder.setSceneName(sceneCode);
        builder.setAdId(slot.getAdId());
        builder.setWidth(slot.getWidth());
        // Unlike the reward and interstitial requests, no cache-available or load-for-cache flag
        // is set, and the width comes from the slot.
        final AdRequest request = builder.build();
        // load from cache firstly
        if (nativeAdCache.containsKey(sceneCode)) {
            // The entry is removed before its referent is checked, so a cleared reference is also
            // dropped and the network load below runs.
            SoftReference<NativeAdWrapBase> reference = nativeAdCache.remove(sceneCode);
            if (reference != null) {
                TLog.d("ToSdk", "ToAdManagerImpl", "loadNativeAd", "weakReference != null", "场景：" + sceneCode);
                NativeAdWrapBase nativeAd = reference.get();
                if (nativeAd != null) {
                    TLog.d("ToSdk", "ToAdManagerImpl", "loadNativeAd", "from cache", "场景：" + sceneCode);
                    // The cached ad is updated from this call's request before it is rendered.
                    nativeAd.updateFrom(request);
                    renderNativeAdOnUiThread(activity, nativeAd, handler);
                    return;
                }
                TLog.d("ToSdk", "ToAdManagerImpl", "loadNativeAd", "weakReference.get() == null", "场景：" + sceneCode);
            }
        }
        // Reached when there is no entry, the entry is null, or the soft reference was cleared.
        // The ad loaded here is rendered directly and is not put into nativeAdCache.
        AdManager.getInstance().loadNativeAd(activity, request, new AdRequestHandler() {
            @Override
            public void onAdError(AdError2 adError) {
                TLog.d("ToSdk", "ToAdManagerImpl", "loadNativeAd", "onError", adError.toString(), sceneCode);
                if (handler != null) {
                    handler.onAdError(adError);
                }
            }

            @Override
            public void onAdLoaded(NativeAdWrapBase nativeAd) {
                TLog.d("ToSdk", "ToAdManagerImpl", "loadNativeAd", "from network" + "场景：" + sceneCode);
                renderNativeAdOnUiThread(activity, nativeAd, handler);
            }
        });
    }

    public final void renderNativeAdOnUiThread(final Activity activity, final NativeAdWrapBase nativeAd, final AdViewHandler handler) {
        boolean isMainThread = MainThreadChecker.isMainThread();
        TLog.d("ToSdk", "ToAdManagerImpl", "renderNativeAdViewOnUIThread", isMainThread);
        // Rendering builds views, so a call from any other thread is posted to the activity's UI
        // thread, and activity must then be non-null.
        if (isMainThread) {
            renderNativeAdView(activity, nativeAd, handler);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    renderNativeAdView(activity, nativeAd, handler);
                }
            });
        }
    }

    public final void renderNativeAdView(Activity activity, final NativeAdWrapBase nativeAd, final AdViewHandler handler) {
        TLog.d("ToSdk", "ToAdManagerImpl", "renderNativeAdView");
        // A null ad returns without any callback to the handler.
        if (nativeAd != null) {
            nativeAd.render(activity, new NativeAdListener() {

                @Override
                public void onAdRendered(View content, int type) {
                    // super runs first, then a new container pairs this ad with its rendered view
                    // before the handler binds it.
                    super.onAdRendered(content, type);
                    if (handler != null) {
                        AdViewContainer container = new AdViewContainer(nativeAd, content);
                        handler.bindContainer(container, content);
                    }
                }

                @Override
                public void onAdClicked(View content) {
                    if (handler != null) {
                        handler.onAdClicked(content);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (handler != null) {
                        handler.onAdClosed();
                    }
                }

                @Override
                public void onAdFailed(AdError2 adError) {
                    if (handler != null) {
                        handler.onAdError(adError);
                    }
                }
            });
        }
    }
}
