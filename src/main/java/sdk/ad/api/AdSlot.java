package sdk.ad.api;

/**
 * 交给AdManagerImpl的广告位请求。Interstitial and reward loads read getSceneName() and getAdId();
 * native loads read getSelectedValue(), getFallbackId() and getWidth().
 */
public interface AdSlot {

    /**
     * 场景Id，即广告配置（AdCache）的key
     */
    String getSceneName();

    /**
     * 场景描述，随上报带出
     */
    String getAdId();

    /**
     * 信息流：场景Id
     */
    String getSelectedValue();

    /**
     * 信息流：场景描述
     */
    String getFallbackId();

    /**
     * 信息流：广告宽度
     */
    int getWidth();
}
