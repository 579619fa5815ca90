// Stand-in for Pangle (ByteDance CSJ ad SDK) TTRewardVideoAd: a reward video shown full screen. It
// reports show, bar click, video complete and the reward after PlainAd.VIDEO_MILLIS of play, and
// close when its 关闭 control is tapped; closing earlier gives no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stub.ads.PlainAd;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View ad = PlainAd.showFullScreen(activity, PlainAd.COLOR_PANGLE, () -> mListener.onAdClose());
        ad.setOnClickListener(v -> mListener.onAdVideoBarClick());
        PlainAd.whenShown(ad, () -> mListener.onAdShow());
        PlainAd.afterShown(ad, PlainAd.VIDEO_MILLIS, () -> {
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, 1, "奖励");
        });
    }
}
