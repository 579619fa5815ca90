package ad.reward;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Error, show and click callbacks for a reward ad.
 */
public interface RewardAdCallback{
    void onAdError(AdError2 adError, AdParams adParams);

    void onAdShow(AdParams adParams);
    void onAdClicked(AdParams adParams);
}
