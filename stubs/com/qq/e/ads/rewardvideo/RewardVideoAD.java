// Stand-in for GDT (Tencent Youlianghui ad SDK) RewardVideoAD: loads a reward video and shows it
// full screen. A load answers on the main thread: an empty position id is an error. Shown, it
// reports show and exposure, click, video complete and the reward after PlainAd.VIDEO_MILLIS of
// play, and close when its 关闭 control is tapped; closing earlier gives no reward.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import stub.ads.PlainAd;

public class RewardVideoAD {
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onError(new AdError(5004, "没有广告"));
            } else {
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        View ad = PlainAd.showFullScreen(activity, PlainAd.COLOR_GDT, mListener::onADClose);
        ad.setOnClickListener(v -> mListener.onADClick());
        PlainAd.whenShown(ad, () -> {
            mListener.onADShow();
            mListener.onADExpose();
        });
        PlainAd.afterShown(ad, PlainAd.VIDEO_MILLIS, () -> {
            mListener.onVideoComplete();
            mListener.onReward();
        });
    }
}
