/*
 * Wraps a native ad loaded through the mediation NativeAdLoader behind the common NativeAdWrapBase
 * interface. The constructor starts loading right away with size parameters taken from the
 * request. A successful load hands this wrapper to the AdRequestHandler, and a failure either
 * sends the request back to AdManager or reports an error. render gets a presenter from the loader
 * and binds it into an ATNativeAdView through a new NativeAdViewBinder. It then registers the
 * binder's click views and forwards clicks, closes and render results to the NativeAdListener. The
 * presenter is replaced on each render, loadedAd is filled when the ad is shown, and the
 * dislike-close report reads it.
 */
package sdk.ad.nativewrap;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.to.base.common.TLog;

import java.util.HashMap;
import java.util.Map;

import sdk.core.result.AdError2;
import ad.host.AdManager;
import ad.host.AdRequest;
import ad.sdk.host.callback.AdRequestHandler;
import ad.gdt.loader.AdLoaderAdapter;
import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import sdk.mediation.nativead.api.NativeAdCloseListener;
import sdk.mediation.nativead.api.NativeAdInteractionListener;
import sdk.mediation.nativead.api.NativeAdLoadListener;
import sdk.mediation.nativead.api.NativeAdLoader;
import sdk.mediation.nativead.api.NativeAdPresenter;

/**
 * TopOn原生广告的封装
 */
public class TopOnNativeAdWrap extends NativeAdWrapBase {

    /**
     * The same handler is passed on when the request is retried through AdManager.
     */
    public AdRequestHandler handler;
    public NativeAdLoader loader;
    /**
     * Null until a render succeeds in getting one, so pause, resume and destroy do nothing before
     * that.
     */
    public NativeAdPresenter presenter;
    /**
     * Created on the first successful render and reused by later renders.
     */
    public ATNativeAdView adView;

    /**
     * Written by onAdShown and read when the dislike button reports a close.
     */
    public LoadedAd loadedAd;


    public TopOnNativeAdWrap(final Activity activity, AdRequest request, final AdRequestHandler requestHandler) {
        super(request);
        this.handler = requestHandler;
        loader = new NativeAdLoader(activity, getCodeId(), new NativeAdLoadListener() {
            @Override
            public void onAdLoaded() {
                TLog.d("ToSdk", "ATNativeAdWrap", "loadNativeAd onNativeAdLoaded", getCodeId());
                // No LoadedAd is available yet at load time, so null is reported.
                reportEvent("9000000039", null);
                if (handler != null) {
                    handler.onAdLoaded(TopOnNativeAdWrap.this);
                }
            }

            @Override
            public void onAdLoadFailed(SdkAdError adError) {
                TLog.e("ToSdk", "ATNativeAdWrap", "loadNativeAd onNativeAdLoadFail", adError.getCode(), adError.getMessage(), getCodeId());
                reportEvent("9000000040", null);
                // The base request field is checked for null, and tryAdvance decides whether
                // another configuration is tried with the same handler.
                if (request != null && request.tryAdvance()) {
                    //尝试使用下一个广告配置重新加载
                    AdManager.getInstance().loadNativeAd(activity, request, handler);
                } else {
                    if (handler != null) {
                        handler.onAdError(new AdError2(adError));
                    }
                }
            }
        });
        // The request is used directly here, so a null request is not handled in this constructor
        // even though the base class allows one.
        TLog.d("ToSdk", "ATNativeAdWrap", "ATNativeAdWrap", request.getWidth(), request.getHeight());
        Map<String, Object> params = new HashMap<>();
        //设置广告宽度和广告高度
        params.put("key_width", request.getWidth());
        params.put("key_height", request.getHeight());
        if (request.getHeight() == 0) {//渲染高度为0，就采用自适应渲染
            params.put("tt_image_height", 0);
            params.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Loading starts here, so constructing the wrapper is enough to start a request.
        loader.loadWithParams(params);
    }

    @Override
    public void pause() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void resume() {
        if (presenter != null) {
            presenter.resume();
        }
    }

    /**
     * Asks the existing loader to load again; the constructor has already started the first load.
     */
    public void loadNativeAd() {
        if (loader != null) {
            loader.load();
        }
    }

    @Override
    public void render(final Activity activity, final NativeAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TLog.d("ToSdk", "ATNativeAdWrap", "renderView", sceneName, codeId, loader == null);
        if (loader != null && loader.createPresenter() != null) {
            TLog.d("ToSdk", "ATNativeAdWrap", "mNativeAd not null");
            // A render again releases the presenter of the previous one.
            if (presenter != null) {
                presenter.destroy();
            }
            presenter = loader.createPresenter();
            // These callbacks capture this render's listener; the previous presenter and its
            // callbacks were released just above.
            presenter.setInteractionListener(new NativeAdInteractionListener() {
                @Override
                public void onAdClicked(ATNativeAdView view, LoadedAd adInfo) {
                    reportEvent("9000000042", adInfo);
                    if (listener != null) {
                        listener.onAdClicked(view);
                    }
                }

                @Override
                public void onAdShown(ATNativeAdView view, LoadedAd adInfo) {
                    // loadedAd is set only here, so the close event reported from the binder
                    // carries null unless the ad was shown first.
                    loadedAd = adInfo;
                    reportEvent("9000000041", adInfo);
                }

                @Override
                public void onAdExposed(ATNativeAdView view) {

                }

                @Override
                public void onAdProgress(ATNativeAdView view, int progress) {

                }

                @Override
                public void onAdDismissed(ATNativeAdView view) {

                }
            });
            // The view is kept across renders, so the new presenter binds into the same
            // ATNativeAdView.
            if (adView == null) {
                adView = new ATNativeAdView(activity);
            }
            // A close from the presenter removes the ATNativeAdView from its parent and sends no
            // report. A close from the binder's dislike button reports an event instead, and both
            // paths call onAdClosed.
            presenter.setCloseListener(new NativeAdCloseListener() {
                @Override
                public void onAdClose(ATNativeAdView view, LoadedAd adInfo) {
                    if (view.getParent() != null) {
                        ViewGroup container = (ViewGroup) view.getParent();
                        container.removeView(view);
                    }
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
            // A layoutRes of 0 makes the binder use its default layout.
            NativeAdViewBinder binder = new NativeAdViewBinder(activity, layoutRes, request.getWidth());
            binder.setOnAdCloseListener(new NativeAdViewBinder.OnAdCloseListener() {
                @Override
                public void onAdClose() {
                    // loadedAd is null here unless onAdShown ran earlier.
                    reportEvent("9000000043", loadedAd);
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
            // A failed bind ends the render as a failure, before any view is registered.
            try {
                presenter.bindView(adView, binder);
            } catch (Exception e) {
                TLog.e("ToSdk", "ATNativeAdWrap", "renderAdView", e);
                e.printStackTrace();
                if (listener != null) {
                    listener.onAdFailed(new AdError2("", "renderAdView error"));
                }
                return;
            }
            // The binder is new on each render, so an express ad, which returns before filling the
            // list, registers an empty list; a self-rendered ad registers the action button and
            // the image area.
            presenter.registerViews(adView, binder.getClickViews(), null);
            if (listener != null) {
                listener.onAdRendered(adView, layoutRes);
            }
        } else {
            // No loader or no presenter ends the render with an AdError2 that has an empty code.
            TLog.e("ToSdk", "ATNativeAdWrap", "renderAdView error");
            if (listener != null) {
                listener.onAdFailed(new AdError2("", "renderAdView error"));
            }
        }
    }

    @Override
    public void destroy() {
        // Only the presenter is released; adView and the loader stay.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Delegates to AdLoaderAdapter with a fixed ad type of "11" and the base request; adInfo may
     * be null.
     */
    public final void reportEvent(String eventCode, LoadedAd adInfo) {
        AdLoaderAdapter.reportAdEvent(eventCode, "11", request, adInfo);
    }
}
