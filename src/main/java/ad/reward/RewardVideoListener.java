package ad.reward;

import sdk.ad.api.AdError2;
import sdk.ad.api.AdParams;

/**
 * Callbacks CachedRewardAd.show delivers. RewardVideoAdManager reports start, click and close.
 */
public interface RewardVideoListener {
    void onPlayEnd(AdParams adParams);
    void onPlayFailed(AdParams adParams, AdError2 err);
    void onPlayStart(AdParams adParams);

    void onAdShow(AdParams adParams);
    void onPlayClicked(AdParams adParams);
    void onReward(AdParams adParams);
    void onClosed(AdParams adParams);
}
