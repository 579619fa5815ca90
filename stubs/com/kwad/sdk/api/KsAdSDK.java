// Stand-in for Kuaishou ad SDK (com.kwad.sdk) KsAdSDK: start-up and the load manager. The started
// flag is the static AtomicBoolean "sInited" that KsAdLoader reads by reflection; starting without
// an app id fails, and an unstarted SDK has no load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdSDK {
    private static final AtomicBoolean sInited = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        if (!TextUtils.isEmpty(config.appId)) {
            sInited.set(true);
        }
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static KsLoadManager getLoadManager() {
        return sInited.get() ? LOAD_MANAGER : null;
    }
}
