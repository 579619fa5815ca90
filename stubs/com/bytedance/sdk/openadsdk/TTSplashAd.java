// Stand-in for Pangle (ByteDance CSJ ad SDK) TTSplashAd: a loaded splash. Its view shows the plain
// ad without a skip control (the app loads Pangle splashes as not skippable and shows its own
// countdown ring as the skip); it reports show when on screen, click, and time over after
// PlainAd.SPLASH_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlainAd;

public class TTSplashAd {
    private final View mView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, int width, int height) {
        mView = PlainAd.create(context, PlainAd.COLOR_PANGLE, width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, 2);
            }
        });
        PlainAd.whenShown(mView, () -> {
            if (mListener != null) {
                mListener.onAdShow(mView, 2);
            }
        });
        PlainAd.afterShown(mView, PlainAd.SPLASH_MILLIS, () -> {
            if (mListener != null) {
                mListener.onAdTimeOver();
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
