/*
 * Plays a loaded TTRewardVideoAd. showAd registers a listener that turns the SDK's callbacks into
 * videoListener calls sharing one AdParams, then starts playback on the given activity. Each
 * showAd call replaces the listener set by the previous one.
 */
package ad.core.mediation.wrapper.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.gdt.loader.TTAdLoader;
import ad.host.AdRequest;
import sdk.core.ad.wrap.reward.CachedRewardAd;
import sdk.core.result.AdParams;

/**
 * 穿山甲激励视频
 */
public class RewardVideoAdWrapper extends CachedRewardAd {
    public TTRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(TTRewardVideoAd ad, AdRequest request) {
        super(request);
        rewardVideoAd = ad;
    }

    @Override
    public void showAd(Activity activity) {
        final AdParams adParams = TTAdLoader.buildAdParams(getRequestId(), getSlotId(), currentAdId);
        // Set before showRewardVideoAd so the callbacks of this playback reach videoListener.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Showing also counts as the start of playback, so the listener gets show and then
                // play start.
                videoListener.onAdShow(adParams);
                videoListener.onPlayStart(adParams);
            }

            @Override
            public void onAdVideoBarClick() {
                videoListener.onPlayClicked(adParams);
            }

            @Override
            public void onVideoComplete() {
                videoListener.onPlayEnd(adParams);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // The reward goes out only when the SDK confirms it; the amount and name are not
                // passed on.
                if (rewardVerify) {
                    videoListener.onReward(adParams);
                }
            }

            @Override
            public void onAdClose() {
                videoListener.onClosed(adParams);
            }
        });
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
