// Stand-in for TopOn (AnyThink mediation SDK) ATRewardVideoAd, used under the renamed package
// sdk.mediation: loads a reward video and shows it full screen. A load answers on the main thread;
// shown, the video reports play start, click, play end and the reward after PlainAd.VIDEO_MILLIS,
// and close when its 关闭 control is tapped; closing earlier gives no reward. Events go to the
// callback set at the time, none while it is null.
package sdk.mediation.reward.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import stub.ads.PlainAd;

public class RewardedAd {
    private final String mPlacementId;
    private RewardedAdCallback mCallback;
    private boolean mReady;

    public RewardedAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setCallback(RewardedAdCallback callback) {
        mCallback = callback;
    }

    public boolean isReady() {
        return mReady;
    }

    public void load() {
        PlainAd.post(() -> {
            mReady = !TextUtils.isEmpty(mPlacementId);
            if (mCallback == null) {
                return;
            }
            if (mReady) {
                mCallback.onLoaded();
            } else {
                mCallback.onLoadFailed(new SdkAdError(4001, "没有广告"));
            }
        });
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        final LoadedAd loadedAd = new LoadedAd("stand-in", 0);
        View ad = PlainAd.showFullScreen(activity, PlainAd.COLOR_TOPON, () -> {
            if (mCallback != null) {
                mCallback.onAdClosed(loadedAd);
            }
        });
        ad.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onPlayClicked(loadedAd);
            }
        });
        PlainAd.whenShown(ad, () -> {
            if (mCallback != null) {
                mCallback.onPlayStart(loadedAd);
            }
        });
        PlainAd.afterShown(ad, PlainAd.VIDEO_MILLIS, () -> {
            if (mCallback != null) {
                mCallback.onPlayEnd(loadedAd);
                mCallback.onReward(loadedAd);
            }
        });
    }
}
