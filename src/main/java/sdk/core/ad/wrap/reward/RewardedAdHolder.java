/*
 * Rewarded video backed by a mediation RewardedAd. The notify methods turn each mediation event
 * into calls on both listeners, building an AdParams for each call from the load request, the
 * current ad id and the LoadedAd the event carries.
 */
package sdk.core.ad.wrap.reward;

import android.app.Activity;

import ad.gdt.loader.AdLoaderAdapter;
import ad.host.AdRequest;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import sdk.mediation.reward.api.RewardedAd;

/**
 * TopOn激励视频：AdLoaderAdapter passes the mediation callbacks in through the notify methods.
 */
public class RewardedAdHolder extends CachedRewardAd {
    public RewardedAd rewardedAd;

    public RewardedAdHolder(RewardedAd ad, AdRequest request) {
        super(request);
        rewardedAd = ad;
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    @Override
    public void showAd(Activity activity) {
        rewardedAd.show(activity);
    }

    public void notifyPlayStart(LoadedAd loadedAd) {
        // The loader's listener hears the start first. Then the caller's listener gets onAdShow
        // followed by onPlayStart, each with its own freshly built AdParams.
        if (listener != null) {
            listener.onAdShow();
        }
        if (videoListener != null) {
            videoListener.onAdShow(buildAdParams(loadedAd));
            videoListener.onPlayStart(buildAdParams(loadedAd));
        }
    }

    public void notifyPlayClicked(LoadedAd loadedAd) {
        if (videoListener != null) {
            videoListener.onPlayClicked(buildAdParams(loadedAd));
        }
    }

    public void notifyPlayEnd(LoadedAd loadedAd) {
        if (videoListener != null) {
            videoListener.onPlayEnd(buildAdParams(loadedAd));
        }
    }

    public void notifyReward(LoadedAd loadedAd) {
        if (videoListener != null) {
            videoListener.onReward(buildAdParams(loadedAd));
        }
    }

    public void notifyClosed(LoadedAd loadedAd) {
        if (videoListener != null) {
            videoListener.onClosed(buildAdParams(loadedAd));
        }
    }

    public void notifyPlayFailed(SdkAdError error, LoadedAd loadedAd) {
        // A failure also reaches the loader's listener first. The SdkAdError is then wrapped so
        // the caller gets the code as text.
        if (listener != null) {
            listener.onAdError();
        }
        if (videoListener != null) {
            videoListener.onPlayFailed(buildAdParams(loadedAd), new AdError2(error));
        }
    }

    public final AdParams buildAdParams(LoadedAd loadedAd) {
        // Uses currentAdId rather than the request's ad id. After update(), events therefore carry
        // the new user's ad id, while the request id and slot stay those of the loading request.
        return AdLoaderAdapter.buildAdResult(getRequestId(), getSlotId(), currentAdId, loadedAd);
    }
}
