// Stand-in for TopOn (AnyThink mediation SDK) ATNative, used under the renamed package
// sdk.mediation: loads one native ad for a placement. A load answers on the main thread: an empty
// placement id is "no fill". A load asked for while one is pending, or after one has arrived, is
// not repeated. "key_width"/"key_height" give the ad's size.
package sdk.mediation.nativead.api;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Map;

import sdk.mediation.common.model.SdkAdError;
import stub.ads.PlainAd;

public class NativeAdLoader {
    private final Activity mActivity;
    private final String mPlacementId;
    private final NativeAdLoadListener mListener;
    private boolean mRequested;
    private boolean mLoaded;
    private int mWidth;
    private int mHeight;

    public NativeAdLoader(Activity activity, String placementId, NativeAdLoadListener listener) {
        mActivity = activity;
        mPlacementId = placementId;
        mListener = listener;
    }

    public void load() {
        loadWithParams(Collections.emptyMap());
    }

    public void loadWithParams(Map<String, Object> params) {
        if (mRequested) {
            return;
        }
        mRequested = true;
        if (params.get("key_width") instanceof Integer) {
            mWidth = (Integer) params.get("key_width");
        }
        if (params.get("key_height") instanceof Integer) {
            mHeight = (Integer) params.get("key_height");
        }
        PlainAd.post(() -> {
            mLoaded = !TextUtils.isEmpty(mPlacementId);
            if (mLoaded) {
                mListener.onAdLoaded();
            } else {
                mRequested = false;
                mListener.onAdLoadFailed(new SdkAdError(4001, "没有广告"));
            }
        });
    }

    /**
     * The loaded ad, null before one has arrived.
     */
    public NativeAdPresenter createPresenter() {
        return mLoaded ? new NativeAdPresenter(mActivity, mWidth, mHeight) : null;
    }
}
