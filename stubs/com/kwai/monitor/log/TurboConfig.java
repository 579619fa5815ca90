// Stand-in for the Kuaishou conversion SDK (not available): the init config built by TurboConfigBuilder.
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Every builder setter writes into one shared config, and build returns that same object, so
 * setters called after build still change it.
 */
public class TurboConfig {
    public Context context;
    public String appId;
    public String appName;
    public String appChannel;
    public boolean enableDebug;

    public static class TurboConfigBuilder {
        private final TurboConfig mConfig = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.mConfig.context = context;
            return builder;
        }

        public TurboConfigBuilder setAppId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            mConfig.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            mConfig.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            mConfig.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return mConfig;
        }
    }
}
