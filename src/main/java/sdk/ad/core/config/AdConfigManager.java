/*
 * Reads the hot-start splash settings, the local config and the skip-ad flag from AdCache's ad
 * config on each call, with nothing kept here.
 */
package sdk.ad.core.config;

import ad.sdk.common.config.AdCache;

/**
 * 后台下发的广告开关，随广告配置（AdCache）一起到达
 */
public class AdConfigManager {

    /**
     * 热启动开屏：是否开启，两次开屏的最短间隔
     */
    public static class SplashConfig {
        public boolean enabled;
        public int delaySeconds;
    }

    /**
     * 热启动开屏的配置，未下发时为null
     */
    public static SplashConfig getConfig() {
        return AdCache.getInstance().getConfig().hotSplash;
    }

    /**
     * 未下发时为null
     */
    public static AdLocalConfig getLocalConfig() {
        return AdCache.getInstance().getConfig().localConfig;
    }

    public static boolean isSkipAd() {
        return AdCache.getInstance().getConfig().skipAd;
    }
}
