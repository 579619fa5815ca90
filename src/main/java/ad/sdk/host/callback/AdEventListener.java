package ad.sdk.host.callback;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.ad.wrap.AdResponse;

/**
 * The splash path calls onAdError with the error once no further attempt remains. loadSplashAd
 * never calls onAdTimeOver: AdManager calls it when its countdown ends.
 */
public interface AdEventListener {

    /**
     * 广告加载失败时回调
     *
     * @param error  加载错误
     * @param result 广告结果
     */
    void onAdError(AdError2 error, AdParams result);

    /**
     * 拿到广告对象回调
     *
     * @param adObj          广告对象{@link AdResponse}
     * @param adResult 广告结果
     * @param isCache        是否为cache
     */
    void onAdReady(AdResponse adObj, AdParams adResult, boolean isCache);

    /**
     * 开始从网络加载广告时回调
     *
     * @param adResult 广告结果
     */
    void onAdRequest(AdParams adResult);

    /**
     * 监听，广告关闭的时候回调
     *
     * @param adResult 广告结果
     */
    void onAdDismiss(AdParams adResult);

    /**
     * 监听，倒计时结束的时候回调
     *
     * @param adResult 广告结果
     */
    void onAdTimeOver(AdParams adResult);

    /**
     * 监听，广告展示的时候回调
     *
     * @param adResult 广告结果
     */
    void onAdShow(AdParams adResult);

    /**
     * 监听，广告点击的时候回调
     *
     * @param adResult 广告结果
     */
    void onAdClick(AdParams adResult);
}
