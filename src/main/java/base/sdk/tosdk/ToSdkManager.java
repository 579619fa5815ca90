package base.sdk.tosdk;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.to.base.common.TLog;
import com.to.external.receiver.ScreenStateReceiver;
import com.to.tosdk.ToSdkConfig;
import com.to.tosdk.helper.SplashAdHelper;

import ad.sdk.common.config.AdCache;
import base.common.core.util.PrefStore;
import base.feature.ui.fragment.FragmentUtils;

/**
 * Start of the ToSdk: keeps its config and the time of the first init, loads the ad and app configs,
 * and hooks the hot-start splash and the lock screen into the app.
 */
public class ToSdkManager {

    public static ToSdkConfig config;

    public static void init(Application application, ToSdkConfig sdkConfig) {
        TLog.d("ToSdk", "ToSdkManager", "init", sdkConfig.channel);
        config = sdkConfig;
        // The day of the first init, for the next-day-stay report.
        PrefStore sp = PrefStore.getInstance("sp_name_sdk");
        if (sp.getLong("sp_key_first_init_time") == 0) {
            sp.putLong("sp_key_first_init_time", System.currentTimeMillis());
        }
        // The splash pages poll AdCache until the scenes of this load arrive.
        AdCache.getInstance().load();
        FragmentUtils.loadConfig();
        SplashAdHelper.registerCallbacks(application);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        application.registerReceiver(new ScreenStateReceiver(), filter);
    }
}
