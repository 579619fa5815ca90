/*
 * Show-time callbacks that the SDK interstitial ad sends; InterstitialAdManager receives them and
 * relays each one to its AdListenerAdapter.
 */
package ad.interstitial;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

public interface InterstitialAdListener {
    void onVideoStart(AdParams adParams);

    void onVideoError(AdParams adParams, AdError2 err);

    void onAdClicked(AdParams adParams);
    void onVideoEnd(AdParams adParams);
    void onAdClose(AdParams adParams);
    void onAdShow(AdParams adParams);
}
