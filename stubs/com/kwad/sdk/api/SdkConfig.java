// Stand-in for Kuaishou ad SDK (com.kwad.sdk) SdkConfig: the SDK's start settings. The stand-in
// shows no notifications, so only the app id counts.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;

    public static class Builder {
        private final SdkConfig mConfig = new SdkConfig();

        public Builder appId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return mConfig;
        }
    }
}
