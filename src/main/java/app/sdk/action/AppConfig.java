/*
 * Holds one channel's callback settings as plain fields, grouped per platform; ActionResult
 * carries it back with the init result.
 */
package app.sdk.action;

/**
 * 回传渠道配置
 */
public class AppConfig {
    /**
     * 渠道
     */
    public String channel;
    /**
     * 广点通
     */
    public String gdtActionSetId;
    public String gdtAppSecretKey;
    /**
     * 今日头条
     */
    public String jrttAppId;
    /**
     * 快手
     */
    public String ksAppId;
    public String ksAppName;
    /**
     * 拼多多
     */
    public String pddAppId;
    public String pddAppSecret;
}
