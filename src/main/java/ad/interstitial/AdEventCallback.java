package ad.interstitial;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Open, show and display callbacks. onAdDisplayed also passes the InterstitialAdManager.
 */
public interface AdEventCallback {

    void onAdError(AdError2 adError, AdParams adParams);
    void onAdShow(AdParams adParams);
    void onAdDisplayed(InterstitialAdManager ad, AdParams adParams);
}
