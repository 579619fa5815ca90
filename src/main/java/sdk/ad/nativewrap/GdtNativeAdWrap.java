/*
 * Wraps one GDT NativeExpressAD request behind the common NativeAdWrapBase interface. The
 * constructor only configures the ad's size, ids, listener and video options, and nothing is
 * fetched until load() is called. When the ad arrives, onADLoaded keeps the first view and hands
 * this wrapper to the AdRequestHandler. The caller then calls render, which asks GDT to draw that
 * view and passes it to the NativeAdListener. When no ad is returned, onNoAD either sends the
 * request back to AdManager for another try or reports an AdError2. Each stage also sends a report
 * event through reportEvent.
 */
package sdk.ad.nativewrap;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.to.base.common.TLog;

import java.util.List;

import sdk.core.result.AdError2;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdRequestHandler;
import sdk.ad.report.ReportEvent;
import ad.sdk.report.ReportManager;

/**
 * 加载广点通原生广告
 *
 */
public class GdtNativeAdWrap extends NativeAdWrapBase {

    /**
     * The request given to the constructor, which the base class also keeps as request; onNoAD
     * checks it before retrying.
     */
    public AdRequest adRequest;
    /**
     * Receives onAdLoaded with this wrapper, or onAdError once no retry is left.
     */
    public AdRequestHandler requestHandler;
    //对广告的封装
    public NativeExpressAD nativeExpressAD;
    /**
     * Set only in onADLoaded, and only when the list is non-empty, so it stays null until then;
     * render and destroy both check it for null.
     */
    public NativeExpressADView expressAdView;

    /**
     * Set by render, so clicks that happen before the first render are reported but not forwarded.
     */
    public NativeAdListener listener;

    public GdtNativeAdWrap(final Activity activity, final AdRequest request, final AdRequestHandler handler) {
        super(request);
        adRequest = request;
        requestHandler = handler;

        //高度为0时使用自适应高度
        int height = request.getHeight() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : request.getHeight();
        // A height of 0 becomes -2 (ViewGroup.LayoutParams.WRAP_CONTENT), so a 0-height request
        // sizes to its content. getWidth() supplies the width.
        ADSize adSize = new ADSize(request.getWidth(), height);
        // The app id comes from the request, and the placement id from getCodeId, which the base
        // constructor has already copied from the request.
        nativeExpressAD = new NativeExpressAD(activity, adSize, request.getCurrentAppId(), getCodeId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adViews) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADLoaded");
                        if (adViews != null && !adViews.isEmpty()) {
                            // Only the first ad view is kept; any further views in the list are
                            // ignored.
                            expressAdView = adViews.get(0);
                        }
                        if (requestHandler != null) {
                            // The handler is told even when the list was null or empty, and in
                            // that case expressAdView stays null.
                            requestHandler.onAdLoaded(GdtNativeAdWrap.this);
                        }
                        reportEvent("9000000039");
                    }

                    // Render outcomes are only logged here; render has already called onAdRendered
                    // before GDT reports back.
                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADExposure");
                        reportEvent("9000000041");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADClicked");
                        if (listener != null) {
                            // The GDT view that was clicked is forwarded as is.
                            listener.onAdClicked(nativeExpressADView);
                        }
                        reportEvent("9000000042");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADClosed");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADCloseOverlay");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onADOpenOverlay");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        TLog.i("ToSdk", "GDTNativeAdWrap", "onNoAD");
                        reportEvent("9000000040");
                        // When tryAdvance returns true, the same request and handler go back to
                        // AdManager.loadNativeAd, and the handler gets no error from this attempt.
                        // Otherwise the GDT error code, turned into a string, and its message
                        // become an AdError2.
                        if (adRequest != null && request.tryAdvance()) {
                            AdManager.getInstance().loadNativeAd(activity, request, requestHandler);
                        } else {
                            if (handler != null) {
                                handler.onAdError(new AdError2(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                            }
                        }
                    }
                });
        // Auto-play is muted; the two policy numbers are passed to GDT as given.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeExpressAD.setVideoPlayPolicy(1);
    }

    /**
     * Starts the network request with a count of 1, and does nothing if the ad object is missing.
     */
    public void load() {
        if (nativeExpressAD != null) {
            nativeExpressAD.loadAD(1);
        }
    }

    @Override
    public void render(Activity activity, NativeAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.listener = listener;
        if (expressAdView != null) {
            //使用广点通渲染
            expressAdView.render();
        }
        if (this.listener != null) {
            // Called with expressAdView, which is null if no ad has loaded yet, and the base
            // layoutRes, which this path does not otherwise use.
            this.listener.onAdRendered(expressAdView, layoutRes);
        }
    }

    @Override
    public void destroy() {
        // Only the view is destroyed; nativeExpressAD is kept.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    /**
     * Pause and resume do nothing for this network.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Builds the event from the request id, code id, scene name and ad id that were copied at
     * construction, plus fixed ad type and platform strings.
     */
    public final void reportEvent(String eventCode) {
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.setFallbackId(getRequestId());
        builder.setEventId(eventCode);
        builder.setAdType("11");
        builder.setPlatform("8");
        builder.setSelectedValue(getCodeId());
        builder.setSceneName(getSceneName());
        builder.setAdId(getAdId());
        ReportManager.report(builder.build());
    }
}
