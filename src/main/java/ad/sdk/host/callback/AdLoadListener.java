package ad.sdk.host.callback;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.ad.wrap.interstitial.SdkInterstitialAd;

/**
 * The adapter calls onAdRequest just before a network load, and calls onAdError with the
 * error once no further attempt remains.
 */
public interface AdLoadListener {
    /**
     * 广告加载失败时回调【广告加载结果】
     *
     * @param error          加载错误
     * @param adResult 广告结果
     */
    void onAdError(AdError2 error, AdParams adResult);

    /**
     * 开始从网络加载广告时回调
     *
     * @param adResult 广告结果
     */
    void onAdRequest(AdParams adResult);

    /**
     * 拿到广告对象
     *
     * @param adObject       广告对象
     * @param adResult 广告结果
     * @param isCache        是否为缓存的
     */
    void onAdReady(SdkInterstitialAd adObject, AdParams adResult, boolean isCache);
}
