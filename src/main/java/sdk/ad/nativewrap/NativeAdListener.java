package sdk.ad.nativewrap;

import android.view.View;

import sdk.core.result.AdError2;

/**
 * onAdRendered has an empty default; every listener must implement the other three callbacks.
 */
public abstract class NativeAdListener {
    /**
     * 原生广告正在渲染
     *
     * @param adView     原生广告View
     * @param layoutResId 原生广告Layout Res
     */
    public void onAdRendered(View adView, int layoutResId) {

    }

    /**
     * 原生广告被点击
     *
     * @param adView 原生广告View
     */
    public abstract void onAdClicked(View adView);

    /**
     * 原生广告关闭事件
     */
    public abstract void onAdClosed();

    public abstract void onAdFailed(AdError2 error);
}
