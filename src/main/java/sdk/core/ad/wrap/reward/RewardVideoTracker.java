/*
 * Rewarded video whose network object arrives later through setAd. showAd plays it, and the loader
 * forwards each network event to the matching track method, which maps it onto the
 * RewardVideoListener given to show().
 */
package sdk.core.ad.wrap.reward;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ad.host.AdRequest;
import sdk.core.result.AdParams;

/**
 * 广点通激励视频：GdtAdLoader's RewardVideoADListener hands each event in through a track method,
 * which passes it on to the listener of show().
 */
public class RewardVideoTracker extends CachedRewardAd {
    public RewardVideoAD rewardVideoAD;

    public RewardVideoTracker(AdRequest request) {
        super(request);
    }

    public void setAd(RewardVideoAD ad) {
        rewardVideoAD = ad;
    }

    @Override
    public void showAd(Activity activity) {
        // Requires setAd to have run first; otherwise rewardVideoAD is still null here.
        rewardVideoAD.showAD(activity);
    }

    public void trackShow(AdParams adParams) {
        // An event that comes before show(), or when show() got a null listener, is dropped rather
        // than queued. Every track method follows this rule.
        if (videoListener != null) {
            videoListener.onAdShow(adParams);
        }
    }

    /**
     * 曝光即开始播放
     */
    public void trackExpose(AdParams adParams) {
        if (videoListener != null) {
            videoListener.onPlayStart(adParams);
        }
    }

    public void trackClick(AdParams adParams) {
        if (videoListener != null) {
            videoListener.onPlayClicked(adParams);
        }
    }

    public void trackComplete(AdParams adParams) {
        if (videoListener != null) {
            videoListener.onPlayEnd(adParams);
        }
    }

    public void trackReward(AdParams adParams) {
        if (videoListener != null) {
            videoListener.onReward(adParams);
        }
    }

    public void trackClose(AdParams adParams) {
        if (videoListener != null) {
            videoListener.onClosed(adParams);
        }
    }
}
