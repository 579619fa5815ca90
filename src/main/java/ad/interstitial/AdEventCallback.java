package ad.interstitial;

import sdk.ad.api.AdError2;
import sdk.ad.api.AdParams;

/**
 * Open, show and display callbacks. onAdDisplayed also passes the InterstitialAdManager.
 */
public interface AdEventCallback {

    void onAdOpened(AdError2 adError, AdParams adParams);
    void onAdShow(AdParams adParams);
    void onAdDisplayed(InterstitialAdManager ad, AdParams adParams);
}
