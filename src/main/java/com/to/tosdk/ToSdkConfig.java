/*
 * Holds the settings an app passes to the SDK (app and session identity, user-agent and referer, a
 * single upload key/value pair, banner and placement ids, logo, skip and cache options), built
 * through the nested fluent Builder. The Builder collects values in its own public fields, either
 * through its chained setters or by direct assignment. build() then copies them into a new config
 * in one step. A config made with build() therefore reflects only the Builder's values and never
 * the field initializers declared on ToSdkConfig.
 */
package com.to.tosdk;

import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToSdkConfig {

    /**
     * SOURCE retention means this annotation is discarded at compile time and carries no runtime
     * information.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }

    public String sessionToken;
    public String appId;
    public String appSecret;
    public String channel;//渠道号
    public int orientation;//设备的初始化方向
    public String dataKey;//上传字段key
    public String dataValue;//上传字段value
    public String userAgent;
    public String referer;
    /**
     * This empty-string default only survives on a config created with new ToSdkConfig(); build()
     * overwrites it with the Builder's extraInfo, which is null unless setExtraInfo was called.
     */
    public String extraInfo = "";
    public String userId;
    public boolean debugEnabled;//是否开启debug模式，默认关闭模式

    public String gameName;//游戏名称
    public float cacheSize;
    public String bannerSlot;
    public String bannerId;
    public String appVersion;//上传的应用的App版本号
    public String appName;//上传的应用名称
    public String placementId;
    public boolean hideLogo;//去除Logo
    public int adType;
    /**
     * Like placeholderResId below, this default holds only for configs created directly, because
     * build() copies the Builder's own value over it.
     */
    public boolean showSkip = true;
    @DrawableRes
    public int placeholderResId = -1;

    public static class Builder {

        /**
         * Fields that have no setter (sessionToken, appId, appSecret, userId, appVersion, appName,
         * adType, orientation, placeholderResId, showSkip, cacheSize) can be set only by assigning
         * these public fields before build().
         */
        public String userAgent;
        public String referer;
        public String extraInfo;
        public String dataKey;//上传字段key
        public String dataValue;//上传字段value
        public String sessionToken;
        public String appId;
        public String appSecret;
        public String userId;
        public boolean hideLogo;//去除Logo
        public String channel;//渠道号
        public String gameName;
        public String bannerSlot;
        public String bannerId;
        public String appVersion;//上传的应用的App版本号
        public String appName;//上传的应用名称
        public String placementId;
        public int adType;
        public int orientation;//设备的初始化方向

        public boolean debugEnabled;  //是否开启debug模式
        @DrawableRes
        public int placeholderResId = -1;
        public boolean showSkip = true;
        /**
         * The config's own cacheSize starts at 0, so a config made by build() carries 10000 unless
         * this field was changed, while a directly created config carries 0.
         */
        public float cacheSize = 10000;


        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * Takes the id first and the slot second, so swapping the arguments silently swaps the two
         * stored values.
         */
        public Builder setBannerIds(String bannerId, String bannerSlot) {
            this.bannerId = bannerId;
            this.bannerSlot = bannerSlot;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setDataEntry(String dataKey, String dataValue) {
            this.dataKey = dataKey;
            this.dataValue = dataValue;
            return this;
        }

        public Builder setHideLogo(boolean hideLogo) {
            this.hideLogo = hideLogo;
            return this;
        }

        /**
         * Stores the user agent and referer strings.
         */
        public Builder setUserAgentAndReferer(String userAgent, String referer) {
            this.userAgent = userAgent;
            this.referer = referer;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        /**
         * Copies every Builder field into a fresh config, including nulls and defaults, so
         * repeated calls produce independent configs from the same Builder state. Changing the
         * Builder afterwards does not alter configs already built.
         */
        public ToSdkConfig build() {
            ToSdkConfig sdkConfig = new ToSdkConfig();

            sdkConfig.extraInfo = extraInfo;
            sdkConfig.debugEnabled = debugEnabled;
            sdkConfig.hideLogo = hideLogo;
            sdkConfig.placeholderResId = placeholderResId;
            sdkConfig.appSecret = appSecret;
            sdkConfig.showSkip = showSkip;
            sdkConfig.adType = adType;
            sdkConfig.placementId = placementId;
            sdkConfig.dataKey = dataKey;
            sdkConfig.dataValue = dataValue;
            sdkConfig.sessionToken = sessionToken;
            sdkConfig.userAgent = userAgent;
            sdkConfig.referer = referer;
            sdkConfig.bannerId = bannerId;
            sdkConfig.bannerSlot = bannerSlot;
            sdkConfig.appId = appId;
            sdkConfig.userId = userId;
            sdkConfig.orientation = orientation;
            sdkConfig.cacheSize = cacheSize;
            sdkConfig.appName = appName;
            sdkConfig.appVersion = appVersion;
            sdkConfig.channel = channel;
            sdkConfig.gameName = gameName;
            return sdkConfig;
        }
    }
}
