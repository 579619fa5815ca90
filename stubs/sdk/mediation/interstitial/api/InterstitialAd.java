// Stand-in for TopOn (AnyThink mediation SDK) ATInterstitial, used under the renamed package
// sdk.mediation: loads an interstitial and shows it full screen. A load answers on the main thread;
// shown, the ad reports show, click, and close when its 关闭 control is tapped. A still ad has no
// video events. Events go to the callback set at the time, none while it is null.
package sdk.mediation.interstitial.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.common.model.SdkAdError;
import stub.ads.PlainAd;

public class InterstitialAd {
    private final String mPlacementId;
    private InterstitialAdCallback mCallback;
    private boolean mReady;

    public InterstitialAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setCallback(InterstitialAdCallback callback) {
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
                mCallback.onLoadFail(new SdkAdError(4001, "没有广告"));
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
                mCallback.onClose(loadedAd);
            }
        });
        ad.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClick(loadedAd);
            }
        });
        PlainAd.whenShown(ad, () -> {
            if (mCallback != null) {
                mCallback.onShow(loadedAd);
            }
        });
    }
}
