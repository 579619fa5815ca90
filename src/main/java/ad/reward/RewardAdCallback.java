package ad.reward;

import sdk.ad.api.AdError2;
import sdk.ad.api.AdParams;

/**
 * Open, show and click callbacks for a reward ad.
 */
public interface RewardAdCallback{
    void onAdOpened(AdError2 adError, AdParams adParams);

    void onAdShow(AdParams adParams);
    void onAdClicked(AdParams adParams);
}
