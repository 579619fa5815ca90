/*
 * Callbacks a cached reward ad sends while showing; RewardVideoAdManager passes them to its
 * RewardAdAdapter and drops repeated closes.
 */
package ad.reward;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

public interface RewardVideoListener {
    void onPlayEnd(AdParams adParams);
    void onPlayFailed(AdParams adParams, AdError2 err);
    void onPlayStart(AdParams adParams);

    void onAdShow(AdParams adParams);
    void onPlayClicked(AdParams adParams);
    void onReward(AdParams adParams);
    void onClosed(AdParams adParams);
}
