package ad.sdk.host.callback;

import sdk.ad.nativewrap.NativeAdWrapBase;
import sdk.core.result.AdError2;

/**
 * 处理原生广告加载返回的结果
 */
public abstract class AdRequestHandler {
    /**
     * 处理加载错误
     *
     * @param error 加载错误
     */
    public abstract void onAdError(AdError2 error);

    /**
     * 拿到广告对象时回调
     *
     * @param nativeAd 广告对象
     */
    public abstract void onAdLoaded(NativeAdWrapBase nativeAd);
}
