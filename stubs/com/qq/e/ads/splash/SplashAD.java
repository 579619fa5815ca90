// Stand-in for GDT (Tencent Youlianghui ad SDK) SplashAD: fetches a splash ad and shows it in the
// container. An empty position id is "no ad". Shown, it reports present and exposure, click, and
// dismiss after PlainAd.SPLASH_MILLIS. The app's own skip view does the skipping, so the stand-in
// draws none.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import stub.ads.PlainAd;

public class SplashAD {
    private final Activity mActivity;
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener,
                    int fetchDelay, Map<String, String> requestParams) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            mListener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            View ad = PlainAd.create(mActivity, PlainAd.COLOR_GDT, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ad.setOnClickListener(v -> mListener.onADClicked());
            PlainAd.whenShown(ad, () -> {
                mListener.onADPresent();
                mListener.onADExposure();
            });
            PlainAd.afterShown(ad, PlainAd.SPLASH_MILLIS, mListener::onADDismissed);
            container.removeAllViews();
            container.addView(ad);
        });
    }
}
