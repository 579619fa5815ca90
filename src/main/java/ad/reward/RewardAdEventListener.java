package ad.reward;

import sdk.ad.api.AdError2;
import sdk.ad.api.AdParams;

/**
 * Open and show callbacks, plus onAdReady carrying the manager to show.
 */
public interface RewardAdEventListener {
    void onAdOpened(AdError2 adError, AdParams adParams);

    void onAdShow(AdParams adParams);

    void onAdReady(RewardVideoAdManager manager, AdParams adParams);
}
