package sdk.ad.api;

/**
 * 交给AdManagerImpl的广告位请求。Every load reads getSceneName() and getAdId(); native loads also
 * read getWidth().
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
     * 信息流：广告宽度
     */
    int getWidth();
}
