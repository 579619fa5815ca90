/*
 * Lets a reward-ad listener receive the events of an interstitial ad: each interstitial callback
 * is forwarded to the wrapped RewardAdAdapter, under a different name where the two differ. When
 * the interstitial is ready, the listener gets a RewardVideoAdManager built in legacy mode around
 * the interstitial manager, so showing it goes through the interstitial's tryShow. With a null
 * listener, each event stops after the no-op superclass call.
 */
package ad.bridge;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import ad.interstitial.AdListenerAdapter;
import ad.interstitial.InterstitialAdManager;
import ad.reward.RewardAdAdapter;
import ad.reward.RewardVideoAdManager;

public class InterstitialToRewardBridge extends AdListenerAdapter {
    public RewardAdAdapter listener;
    public InterstitialToRewardBridge(RewardAdAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onAdReady(InterstitialAdManager manager, AdParams adParams, boolean isCache) {
        super.onAdReady(manager, adParams, isCache);
        if (listener != null){
            // The wrapper holds no listener or reward ad of its own, so events that follow a show
            // still arrive through this bridge and not through that wrapper.
            listener.onAdReady(new RewardVideoAdManager(manager), adParams, isCache);
        }
    }

    @Override
    public void onAdClicked(AdParams adParams) {
        super.onAdClicked(adParams);
        if (listener != null){
            listener.onPlayClicked(adParams);
        }
    }

    @Override
    public void onVideoEnd(AdParams adParams) {
        super.onVideoEnd(adParams);
        if (listener != null){
            listener.onPlayEnd(adParams);
        }
    }

    @Override
    public void onAdClose(AdParams adParams) {
        super.onAdClose(adParams);
        if (listener != null){
            // Closing the interstitial counts as earning the reward: onClosed is sent first, then
            // onReward, on every close, whether or not the video ended.
            listener.onClosed(adParams);
            listener.onReward(adParams);
        }
    }

    @Override
    public void onAdShow(AdParams adParams) {
        super.onAdShow(adParams);
        if (listener != null){
            listener.onAdShow(adParams);
        }
    }

    @Override
    public void onAdRequest(AdParams adParams) {
        super.onAdRequest(adParams);
        if (listener != null){
            listener.onAdRequest(adParams);
        }
    }

    @Override
    public void onAdError(AdError2 adError, AdParams adParams) {
        super.onAdError(adError, adParams);
        if (listener != null){
            listener.onAdError(adError, adParams);
        }
    }

    @Override
    public void onVideoStart(AdParams adParams) {
        super.onVideoStart(adParams);
        if (listener != null){
            listener.onPlayStart(adParams);
        }
    }

    @Override
    public void onVideoError(AdParams adParams, AdError2 err) {
        super.onVideoError(adParams, err);
        if (listener != null){
            listener.onPlayFailed(adParams, err);
        }
    }
}
