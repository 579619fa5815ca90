// Stand-in for TopOn (AnyThink mediation SDK) ATRewardVideoListener, used under the renamed package
// sdk.mediation: events of a reward video.
package sdk.mediation.reward.api;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;

public interface RewardedAdCallback {
    void onLoaded();

    void onLoadFailed(SdkAdError error);

    void onPlayStart(LoadedAd ad);

    void onPlayClicked(LoadedAd ad);

    void onPlayEnd(LoadedAd ad);

    void onPlayFailed(SdkAdError error, LoadedAd ad);

    void onReward(LoadedAd ad);

    void onAdClosed(LoadedAd ad);
}
