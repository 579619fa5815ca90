package ad.sdk.host.callback;

import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import sdk.core.ad.wrap.reward.CachedRewardAd;

/**
 * The adapter calls onAdRequest just before a network load, and calls onAdError with the
 * error once no further attempt remains.
 */
public interface RewardedAdListener {

    /**
     * 广告加载失败时回调
     *
     * @param error          加载错误
     * @param rewardAdResult 广告结果
     */
    void onAdError(AdError2 error, AdParams rewardAdResult);

    /**
     * 开始从网络加载广告时回调
     *
     * @param rewardAdResult 广告结果
     */
    void onAdRequest(AdParams rewardAdResult);

    /**
     * 拿到广告对象
     *
     * @param rewardAdObj    广告对象
     * @param rewardAdResult 广告结果
     * @param isCache        是否为缓存的
     */
    void onAdReady(CachedRewardAd rewardAdObj, AdParams rewardAdResult, boolean isCache);
}
