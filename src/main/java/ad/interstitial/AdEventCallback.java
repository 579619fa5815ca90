package ad.interstitial;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * Error, request and ready callbacks. onAdReady also passes the InterstitialAdManager.
 */
public interface AdEventCallback {

    void onAdError(AdError2 adError, AdParams adParams);
    void onAdRequest(AdParams adParams);
    void onAdReady(InterstitialAdManager ad, AdParams adParams);
}
