/*
 * Routes interstitial, rewarded video, native and splash load calls to a platform loader chosen
 * from the request's current config entry. If no loader fits, it falls back through the request's
 * queue, and if none is found it reports an error event and notifies the caller's listener
 * instead. For splash ads it wraps the caller's listener so each event is also forwarded to the
 * shared delegate, and it wires a countdown skip view to dismissal. It also makes the container
 * visible before handing off. Selection moves the request's current entry forward, so after a
 * fallback the request holds the entry that matched.
 */
package ad.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.to.base.common.TLog;
import com.to.base.ui.widget.CircleCountDownProgressbar;

import ad.gdt.loader.AdLoader;
import ad.gdt.loader.AdLoaderAdapter;
import ad.gdt.loader.GdtAdLoader;
import ad.gdt.loader.KsAdLoader;
import ad.gdt.loader.TTAdLoader;
import ad.sdk.host.callback.AdEventListener;
import ad.sdk.host.callback.AdLoadListener;
import ad.sdk.host.callback.AdRequestHandler;
import ad.sdk.host.callback.RewardedAdListener;
import sdk.core.ad.wrap.AdResponse;
import base.analytics.applog.v1.ClickTracker;
import sdk.ad.util.thread.MainThreadChecker;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

public class AdManager {
    /**
     * 接收广告事件的delegate
     */
    public ad.callback.AdEventListener delegate;

    /**
     * The nested class is initialized only when getInstance first reads it, so the single
     * AdManager is created lazily and exactly once.
     */
    public static final class InstanceHolder {
        public static final AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return AdManager.InstanceHolder.instance;
    }


    /**
     * On failed selection the listener gets the fixed config error with params from toAdParams and
     * no loader is called; selection has already logged and reported the failure, and may have
     * advanced the request's current entry.
     */
    public void loadInterstitialAd(@NonNull Activity activity, @NonNull AdRequest request, AdLoadListener listener) {
        AdLoader adLoader = selectAdLoader(request);
        if (adLoader == null) {
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"), AdManager.toAdParams(request));
            }
        } else {
            adLoader.loadInterstitialAd(activity, request, listener);
        }

    }

    /**
     * Same failure contract as the interstitial path; with a null listener the only traces of a
     * failed selection are the report and log written by selectAdLoader.
     */
    public void loadRewardVideoAd(Activity activity, AdRequest request, RewardedAdListener listener) {
        AdLoader adLoader = selectAdLoader(request);
        if (adLoader == null) {
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"), AdManager.toAdParams(request));
            }
        } else {
            adLoader.loadRewardVideoAd(activity, request, listener);
        }
    }

    /**
     * Unlike the other formats, the handler's error callback receives no AdParams.
     */
    public void loadNativeAd(@NonNull Activity activity, @NonNull AdRequest request, AdRequestHandler adRequestHandler) {
        AdLoader adLoader = selectAdLoader(request);
        if (adLoader == null) {
            if (adRequestHandler != null) {
                adRequestHandler.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"));
            }
        } else {
            adLoader.loadNativeAd(activity, request, adRequestHandler);
        }

    }


    /**
     * @param container 渲染广告的容器
     * @param btSkip    跳过按钮，为CircleCountDownProgressbar时倒计时结束或点击即关闭
     * @param activity  非主线程时用于在UI线程设置容器可见
     * @param listener  加载监听
     */
    public void loadSplashAd(Activity activity, AdRequest request, View btSkip, @NonNull ViewGroup container, AdEventListener listener) {
        AdLoader adLoader = selectAdLoader(request);
        if (adLoader == null) {
            if (listener != null) {
                listener.onAdError(new AdError2(String.valueOf(-9998), "no or wrong ad config"), AdManager.toAdParams(request));
            }
        } else {
            // Each event goes first to the caller's listener, then to delegate, and either may be
            // null. The delegate has a narrower interface: onAdReady drops the response and cache
            // flag, and errors arrive as onError.
            AdEventListener forwardingListener = new AdEventListener() {
                // Per-load flag, so once one dismiss has gone out, later ones from the countdown,
                // the skip click or the loader are dropped; the countdown ending and a tap
                // together still yield one dismiss.
                public boolean dismissed;

                @Override
                public void onAdRequest(AdParams adParams) {
                    if (listener != null)
                        listener.onAdRequest(adParams);
                    if (delegate != null) {
                        delegate.onAdRequest(adParams);
                    }

                }

                @Override
                public void onAdDismiss(AdParams adParams) {
                    // 只处理第一次回调
                    if (dismissed) return;
                    dismissed = true;
                    if (listener != null)
                        listener.onAdDismiss(adParams);
                    if (delegate != null) {
                        delegate.onAdDismiss(adParams);
                    }
                }

                @Override
                public void onAdTimeOver(AdParams adParams) {
                    if (listener != null)
                        listener.onAdTimeOver(adParams);
                    if (delegate != null) {
                        delegate.onAdTimeOver(adParams);
                    }
                }

                @Override
                public void onAdShow(AdParams adParams) {
                    if (listener != null)
                        listener.onAdShow(adParams);
                    if (delegate != null) {
                        delegate.onAdShow(adParams);
                    }
                }

                @Override
                public void onAdClick(AdParams adParams) {
                    if (listener != null)
                        listener.onAdClick(adParams);
                    if (delegate != null) {
                        delegate.onAdClick(adParams);
                    }
                }

                @Override
                public void onAdReady(AdResponse adResponse, AdParams adParams, boolean isCache) {
                    if (listener != null)
                        listener.onAdReady(adResponse, adParams, isCache);
                    if (delegate != null) {
                        delegate.onAdReady(adParams);
                    }
                }

                @Override
                public void onAdError(AdError2 adError, AdParams adParams) {
                    if (listener != null)
                        listener.onAdError(adError, adParams);
                    if (delegate != null) {
                        delegate.onError(adError, adParams);
                    }
                }
            };

            // Only a CircleCountDownProgressbar gets countdown and click wiring here; any other
            // skip view is passed to the loader unchanged.
            if (btSkip instanceof CircleCountDownProgressbar) {
                final CircleCountDownProgressbar circle = (CircleCountDownProgressbar) btSkip;
                // 倒计时结束时关闭广告
                circle.setProgressListener(1, new CircleCountDownProgressbar.OnProgressListener() {
                    @Override
                    public void onProgress(int totalSeconds, int leftTime) {
                        // Only the final tick acts. Time-over is sent before dismiss and is not
                        // guarded by dismissed.
                        if (leftTime == 0) {
                            // Params are rebuilt from the request when the tick fires, so
                            // getCodeId and ConfigSwitch are consulted at that moment rather than
                            // at load time.
                            AdParams adParams = TTAdLoader.buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId());
                            forwardingListener.onAdTimeOver(adParams);
                            forwardingListener.onAdDismiss(adParams);
                        }
                    }
                });

                //给btSkip倒数view加点击事件
                btSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click is tracked before dismissal so it is recorded even when the
                        // dismiss is dropped as a repeat.
                        ClickTracker.track(view);
                        AdParams adParams = TTAdLoader.buildAdParams(request.getRequestId(), request.getCodeId(), request.getAdId());
                        forwardingListener.onAdDismiss(adParams);
                    }
                });
            }

            // Visibility is set before the loader is called. On the main thread this happens at
            // once; otherwise it is posted and may run after loadSplashAd has started, and with a
            // null activity the container stays as it was.
            if (container.getVisibility() != View.VISIBLE) {
                if (MainThreadChecker.isMainThread()) {
                    container.setVisibility(View.VISIBLE);

                } else {
                    // 非主线程时切到UI线程设置可见
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                container.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }


            // The loader gets the wrapper rather than the caller's listener, so the delegate
            // forwarding and the dismiss guard apply to every event it sends.
            adLoader.loadSplashAd(activity, request, btSkip, container, forwardingListener);
        }
    }


    /**
     * Example: current code "4" with a queue holding one entry of code "2". The switch matches
     * nothing, tryAdvance makes the "2" entry current, and the recursive call returns TTAdLoader.
     * With an empty queue it reports, logs and returns null instead. A null request returns null
     * with no report.
     */
    public final AdLoader selectAdLoader(AdRequest adRequest) {
        AdLoader adLoader = null;
        if (adRequest != null) {
            try {
                // Any other code, including "" when there is no current entry, leaves adLoader
                // null and falls through to the retry below.
                switch (adRequest.getCurrentCode()) {
                    case "1":
                        adLoader = AdLoaderAdapter.getInstance();

                        break;
                    case "2":
                        adLoader = TTAdLoader.getInstance();
                        break;
                    case "3":
                        adLoader = GdtAdLoader.getInstance();
                        break;
                    case "5":
                        adLoader = KsAdLoader.getInstance();
                        break;
                }
            } catch (NoClassDefFoundError e) {
                TLog.e("ToSdk", "AdManager", "getAdLoader", e, "adPlatformType:" + adRequest.getCurrentCode());
            }

            // 当前配置不可用时尝试队列中的下一个配置
            if (adLoader == null) {
                // Each retry consumes one queue entry, so recursion depth is bounded by the queue
                // length. A request that loads only for the cache stops at once.
                if (adRequest.tryAdvance()) {
                    adLoader = selectAdLoader(adRequest);
                } else {
                    // Reached only once the queue is exhausted or the request loads only for the
                    // cache, so one report per failed selection.
                    reportError("9000000075", adRequest);
                    TLog.e("ToSdk", "AdManager", "AdSceneId: " + adRequest.getSceneName(), adRequest.getCodeId(), "没有找到有效配置，请检查对应渠道或配置");
                }
            }
        }

        return adLoader;
    }

    /**
     * A null request still sends a report that carries only the event id.
     */
    public static void reportError(String eventId, AdRequest request) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setEventId(eventId);
        if (request != null) {
            // The request id travels as the fallback id and the code id as the value; after an
            // exhausted queue, getCodeId reads the last entry tried, because a failed advance
            // leaves current unchanged.
            builder.setFallbackId(request.getRequestId());
            builder.setValue(request.getCodeId());
            builder.setSceneName(request.getSceneName());
            builder.setAdId(request.getAdId());
        }
        ReportManager.report(builder.build());
    }

    /**
     * Only the request id and ad id are carried; a null request yields params with neither set.
     */
    public static AdParams toAdParams(AdRequest request) {
        // No code id is carried here, unlike the buildAdParams call used for splash countdown and
        // skip events.
        AdParams.AdParamsBuilder builder = new AdParams.AdParamsBuilder();
        if (request != null) {
            builder.setRequestId(request.getRequestId());
            builder.setAdId(request.getAdId());
        }
        return builder.build();
    }

}
