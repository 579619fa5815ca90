package ad.reward;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * No-op base for reward callbacks, so subclasses override only what they need. onAdReady tells
 * through isCache whether the ad came from the cache.
 */
public class RewardAdAdapter {
    public void onAdShow(AdParams adParams) {

    }

    public void onAdError(AdError2 err, AdParams adParams) {

    }

    public void onAdRequest(AdParams adParams) {
        
    }

    public void onPlayEnd(AdParams adParams) {

    }

    public void onPlayStart(AdParams adParams) {

    }

    public void onPlayClicked(AdParams adParams) {

    }

    public void onReward(AdParams adParams) {

    }

    public void onClosed(AdParams adParams) {

    }

    public void onPlayFailed(AdParams adParams, AdError2 err) {

    }

    public void onAdReady(RewardVideoAdManager manager, AdParams adParams, boolean isCache) {
    }
}
