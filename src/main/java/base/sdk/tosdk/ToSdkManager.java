package base.sdk.tosdk;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.to.base.common.TLog;
import com.to.external.receiver.ScreenStateReceiver;
import com.to.tosdk.ToSdkConfig;
import com.to.tosdk.helper.SplashAdHelper;

import ad.sdk.common.config.AdCache;
import base.feature.ui.fragment.FragmentUtils;

/**
 * Start of the ToSdk: keeps its config, loads the ad and app configs, and hooks the hot-start splash and
 * the lock screen into the app.
 */
public class ToSdkManager {

    public static ToSdkConfig config;

    public static void init(Application application, ToSdkConfig sdkConfig) {
        TLog.d("ToSdk", "ToSdkManager", "init", sdkConfig.channel);
        config = sdkConfig;
        // The splash pages poll AdCache until the scenes of this load arrive.
        AdCache.getInstance().load();
        FragmentUtils.loadConfig();
        SplashAdHelper.registerCallbacks(application);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        application.registerReceiver(new ScreenStateReceiver(), filter);
    }
}
