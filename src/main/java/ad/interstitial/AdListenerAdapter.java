/*
 * Base for the interstitial listeners that InterstitialAdManager calls back into; a subclass such
 * as the reward bridge overrides the methods it forwards.
 */
package ad.interstitial;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;

/**
 * No-op defaults, so subclasses override only what they need. Adds onAdReady, onAdRequest and
 * onAdError beyond InterstitialAdListener.
 */
public class AdListenerAdapter implements InterstitialAdListener {
    public void onAdReady(InterstitialAdManager manager, AdParams adParams, boolean isCache) {

    }

    @Override
    public void onAdClicked(AdParams adParams) {

    }

    @Override
    public void onVideoEnd(AdParams adParams) {

    }

    @Override
    public void onAdClose(AdParams adParams) {

    }

    @Override
    public void onAdShow(AdParams adParams) {

    }

    public void onAdRequest(AdParams adParams) {
        
    }

    public void onAdError(AdError2 adError, AdParams adParams) {

    }

    @Override
    public void onVideoStart(AdParams adParams) {

    }

    @Override
    public void onVideoError(AdParams adParams, AdError2 err) {

    }
}
