package ad.reward;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Error and request callbacks, plus onAdReady carrying the manager to show.
 */
public interface RewardAdEventListener {
    void onAdError(AdError2 adError, AdParams adParams);

    void onAdRequest(AdParams adParams);

    void onAdReady(RewardVideoAdManager manager, AdParams adParams);
}
