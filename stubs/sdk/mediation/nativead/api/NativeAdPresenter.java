// Stand-in for TopOn (AnyThink mediation SDK) NativeAd, used under the renamed package
// sdk.mediation: a loaded native ad. The plain ad is an express ad: its media view draws itself,
// and a tap on it or on a registered view is a click. It reports shown when on screen. A still ad
// has nothing to pause or resume.
package sdk.mediation.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.List;

import sdk.mediation.common.model.LoadedAd;
import sdk.mediation.nativead.data.model.NativeAdData;
import stub.ads.PlainAd;

public class NativeAdPresenter {
    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private final LoadedAd mLoadedAd = new LoadedAd("stand-in", 0);
    private NativeAdInteractionListener mInteractionListener;
    private ATNativeAdView mAdView;

    NativeAdPresenter(Context context, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        mInteractionListener = listener;
    }

    /**
     * The listener is dropped here, so this stub never reports a close through it, unlike TopOn's
     * NativeAd, which keeps the listener given to setDislikeCallbackListener and calls it when the
     * user closes the ad with the network's own close control.
     */
    public void setCloseListener(NativeAdCloseListener listener) {
    }

    public void bindView(final ATNativeAdView adView, NativeAdBinder<NativeAdData> binder) {
        mAdView = adView;
        View view = binder.createView(mContext, 0);
        binder.bindView(view, new PlainAdData());
        adView.removeAllViews();
        adView.addView(view);
        PlainAd.whenShown(adView, () -> {
            if (mInteractionListener != null) {
                mInteractionListener.onAdShown(adView, mLoadedAd);
            }
        });
    }

    public void registerViews(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        if (mAdView != null) {
            mAdView.removeAllViews();
        }
    }

    private void click() {
        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked(mAdView, mLoadedAd);
        }
    }

    private class PlainAdData implements NativeAdData {

        @Override
        public String getTitle() {
            return "广告";
        }

        @Override
        public String getDescriptionText() {
            return "TopOn广告";
        }

        @Override
        public String getCallToActionText() {
            return "查看详情";
        }

        @Override
        public String getAdFrom() {
            return "TopOn";
        }

        @Override
        public String getIconImageUrl() {
            return null;
        }

        @Override
        public String getMainImageUrl() {
            return null;
        }

        @Override
        public String getAdChoiceIconUrl() {
            return null;
        }

        @Override
        public View getAdIconView() {
            return null;
        }

        @Override
        public Bitmap getAdLogo() {
            return null;
        }

        @Override
        public View getAdMediaView(ViewGroup parent, int width) {
            View view = PlainAd.create(mContext, PlainAd.COLOR_TOPON, mWidth, mHeight);
            view.setOnClickListener(v -> click());
            return view;
        }

        @Override
        public boolean isNativeExpress() {
            return true;
        }
    }
}
