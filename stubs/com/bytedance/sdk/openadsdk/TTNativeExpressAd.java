// Stand-in for Pangle (ByteDance CSJ ad SDK) TTNativeExpressAd: a template ad that renders its own
// view (feed) or shows itself full screen (interstitial). It reports render success, show when on
// screen, click, and for the interstitial the dismiss of its 关闭 control. A plain ad is a landing
// page (interaction type 2), so it has no downloads to report.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlainAd;

public class TTNativeExpressAd {
    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private View mView;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The interstitial's listener; it also hears the dismiss.
     */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return 2;
    }

    public void render() {
        if (mView == null) {
            mView = PlainAd.create(mContext, PlainAd.COLOR_PANGLE, mWidth, mHeight);
            hook(mView);
        }
        PlainAd.post(() -> {
            if (mListener != null) {
                mListener.onRenderSuccess(mView, mWidth, mHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        hook(PlainAd.showFullScreen(activity, PlainAd.COLOR_PANGLE, () -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        }));
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    private void hook(final View view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, 2);
            }
        });
        PlainAd.whenShown(view, () -> {
            if (mListener != null) {
                mListener.onAdShow(view, 2);
            }
        });
    }
}
