/*
 * Wraps a template-rendered express ad from the ad SDK. render() first registers interaction
 * callbacks through bindAd, plus download callbacks for download ads, and then asks the SDK to
 * render. The SDK's onRenderSuccess callback stores the resulting view and passes it to the
 * NativeAdListener saved by the latest render call. Clicks, shows and download milestones are
 * reported through sendEvent, which builds a ReportEvent from the request data held in the base
 * class. pause and resume do nothing.
 */
package sdk.ad.nativewrap;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.base.common.TLog;

import ad.host.AdRequest;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

/**
 * 表示穿山甲的模板类型的信息流
 */
public class ExpressAdWrap extends NativeAdWrapBase {

    /**
     * The same TTNativeExpressAd is bound and rendered on the first render, and destroyed in
     * destroy().
     */
    public TTNativeExpressAd expressAd;

    /**
     * Replaced on every render call that passes the activity check. The callbacks read it when
     * they fire, so the listener from the most recent render receives them.
     */
    public NativeAdListener listener;

    /**
     * Makes sure the download-start event is reported at most once per wrapper, however many times
     * onDownloadActive is called.
     */
    public boolean downloadActive;

    /**
     * Null until onRenderSuccess fires. Once set, later render calls reuse this view instead of
     * rendering again.
     */
    public View adView;

    public ExpressAdWrap(AdRequest adRequest, TTNativeExpressAd nativeExpressAd) {
        super(adRequest);
        expressAd = nativeExpressAd;
    }

    @Override
    public void render(Activity context, NativeAdListener listener) {
        // A null or finishing activity makes render a no-op: the listener is not stored and no
        // callback is fired.
        if (context == null || context.isFinishing()) {
            return;
        }
        this.listener = listener;
        // A second render before rendering finishes still sees null here, so it binds and renders
        // again.
        if (adView == null) {
            bindAd(expressAd);
            expressAd.render();
        } else {
            // When a view is already cached, it is handed back synchronously without going through
            // the SDK again.
            if (this.listener != null) {
                this.listener.onAdRendered(adView, layoutRes);
            }
        }
    }

    @Override
    public void destroy() {
        // Releases only the SDK ad object; adView and listener keep their values.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Must run before expressAd.render(), because the render result arrives only through the
     * interaction listener registered here. render() calls it on every uncached render, so the
     * callbacks are registered again each time.
     */
    public final void bindAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TLog.d("ToSdk", "TTNativeAdWrap", "onAdClicked");
                if (listener != null) {
                    listener.onAdClicked(view);
                }
                sendEvent("9000000042");
            }

            @Override
            public void onAdShow(View view, int type) {
                TLog.d("ToSdk", "TTNativeAdWrap", "onAdShow");
                sendEvent("9000000041");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // A render failure is only logged. adView stays null and the listener is not told,
                // so the next render call binds and renders again.
                TLog.d("ToSdk", "TTNativeAdWrap", "onRenderFail", message, code);
            }

            @Override
            public void onRenderSuccess(View view, float viewWidth, float viewHeight) {
                TLog.d("ToSdk", "TTNativeAdWrap", "onRenderSuccess", viewWidth, viewHeight);
                // The view is cached before the listener is notified, so a render call made from
                // inside onAdRendered takes the cached branch.
                adView = view;
                if (listener != null) {
                    listener.onAdRendered(view, layoutRes);
                }
            }
        });
        // 4: 下载类广告
        if (ad.getInteractionType() == 4) {
            // Only download ads get this listener. It reports download start, finish and install;
            // pause, failure and idle are only logged.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    TLog.d("ToSdk", "TTNativeAdWrap", "onDownloadActive");
                    if (!downloadActive) {
                        downloadActive = true;
                        sendEvent("9000000044");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    TLog.d("ToSdk", "TTNativeAdWrap", "onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    TLog.d("ToSdk", "TTNativeAdWrap", "onDownloadFailed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    sendEvent("9000000045");
                    TLog.d("ToSdk", "TTNativeAdWrap", "onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    sendEvent("9000000046");
                    TLog.d("ToSdk", "TTNativeAdWrap", "onInstalled");
                }

                @Override
                public void onIdle() {
                    TLog.d("ToSdk", "TTNativeAdWrap", "onIdle");
                }
            });
        }
    }

    /**
     * Scene, request id, code id and ad id come from the base request. Type and code are the same
     * for every event sent by this wrapper.
     */
    public final void sendEvent(String eventCode) {
        // Each call builds a fresh event and hands it straight to ReportManager; nothing is
        // batched or kept on the wrapper.
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setSceneName(getSceneName());
        builder.setEventId(eventCode);
        builder.setType("11");
        builder.setCode("15");
        builder.setFallbackId(getRequestId());
        builder.setSelectedValue(getCodeId());
        builder.setAdId(getAdId());

        ReportManager.report(builder.build());
    }

}
