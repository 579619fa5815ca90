// Stand-in for Pangle (ByteDance CSJ ad SDK) TTAdSdk: start-up and the ad manager. The started flag
// is the static AtomicBoolean "a" that TTAdLoader reads by reflection.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTAdSdk {
    private static final AtomicBoolean a = new AtomicBoolean(false);
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Starting without an app id fails and leaves the SDK unstarted.
     */
    public static void init(Context context, TTAdConfig config) {
        if (!TextUtils.isEmpty(config.appId)) {
            a.set(true);
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
