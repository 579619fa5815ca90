/*
 * Application subclass that sets up the app's SDKs when a process starts. attachBaseContext runs
 * SyncSetup.init as soon as the base context is attached, in every process. onCreate does the rest
 * only in the main process, in a fixed order: dimension utilities, the ToSdk ad config, Umeng
 * analytics, crash reporting (which also starts the KS SDK), keep-alive with its resident
 * notification, an optional one-pixel activity, the planet and rocket singletons, and last the
 * app-log client.
 */
package tp.rocket.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.network.ks.KSATInitManager;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.activity.OnePxActivity;
import com.lib.common.base.BaseApplication;
import com.to.base.common.TLog;
import com.register.IntentJS;
import com.to.tosdk.ToSdkConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.sync.SyncSetup;
import app.notification.ResidentNotification;
import app.planet.ui.PlanetsDataManager;
import rocket.ui.RocketManager;

import base.net.http.api.ActionSender;
import base.sdk.tosdk.ToSdkManager;
import base.report.crash.core.CrashReporter;
import base.analytics.applog.AppLogActivityTracker;
import base.analytics.applog.AppLogCallback;
import base.analytics.applog.AppLogClient;
import base.analytics.channel.ChannelUtils;
import sdk.common.ui.util.DimenUtils;
import base.ui.common.util.OverlayHelper;
import base.keeplive.core.listener.KeepLiveListener;

public class RocketApp extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        // The super call must come first so the base context is attached before SyncSetup.init
        // receives this application as a Context.
        super.attachBaseContext(base);
        SyncSetup.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each process of the app creates its own Application instance, so without this check
        // every process would repeat the setup below.
        if (isMainProcess()) {
            DimenUtils.init(this);
            initToSdk();
            initUmeng();
            initCrashReporter();
            initKeepLive();
            // The one-pixel activity is started only on API 26 and above, and only when
            // OverlayHelper reports overlay permission; otherwise nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && OverlayHelper.canDrawOverlays()) {
                IntentJS.start(this, new Intent(this, OnePxActivity.class), true);
            }
            PlanetsDataManager.getInstance().init();
            RocketManager.getInstance().doNothing();
            initLogSdk();
        }
    }

    /**
     * A one-entry map, sized 1 for its single "app_id" key, is passed to KSATInitManager; this
     * runs only through initCrashReporter.
     */
    public final void initKsSdk() {
    Map<String,Object> map = new HashMap<>(1);
    map.put("app_id","");
    KSATInitManager.getInstance().initSDK(this,map);
    }

    public final void initLogSdk() {
        // The channel from ChannelUtils is passed when the client is created, and the log level,
        // callback and debug mode are all set before the tracker receives the client.
        AppLogClient appLogClient = new AppLogClient("YOUR_APP_ID", ChannelUtils.getChannel(this));
        appLogClient.setLogLevel(0);
        appLogClient.setCallback(new AppLogCallback() {

            @Override
            public void onError(String msg, Throwable tr) {
                // Errors reported by the client are only logged under the "AppLog" tag and are not
                // rethrown.
                TLog.d("AppLog", msg, tr);
            }
        });
        appLogClient.setDebugMode(true);
        AppLogActivityTracker.init(this, appLogClient);
        AppLogActivityTracker.init(ActionSender.getInstance());
    }

    public final void initToSdk() {
        ToSdkConfig.Builder builder = new ToSdkConfig.Builder();
        builder.setExtraInfo("YOUR_TOSDK_APP_KEY");
        builder.setDebugEnabled(false);
        builder.setHideLogo(false);
        builder.setPlacementId("YOUR_APP_ID");
        builder.setDataEntry("", "");
        builder.setUserAgentAndReferer("", "");
        builder.setBannerIds("", "");
        builder.setChannel(ChannelUtils.getChannel(this));
        builder.setDebugEnabled(BaseApplication.sAdTestFlag);
        // The built config is handed to ToSdkManager, which performs the ad SDK initialisation.
        ToSdkManager.init(this, builder.build());
    }

    public final void initCrashReporter() {
        CrashReporter.setDebugMode(false);
        CrashReporter.init(this, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check around
            // it.
            String processName = Application.getProcessName();
            // From API 28, WebView cannot share one data directory across processes, so any
            // process other than the package's main one gets a suffix equal to its process name.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The KS SDK is started here, so it runs only when initCrashReporter runs.
        initKsSdk();
    }

    public final void initUmeng() {
        // Logging is switched off before init so that the setting also covers init's own output.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        // Only pause and resume are forwarded to MobclickAgent, which pairs them per activity; the
        // other callbacks do nothing.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                MobclickAgent.onPause(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                MobclickAgent.onResume(activity);
            }
        });
    }

    public final void initKeepLive() {
        // KeepLive.init must run before startWork.
        KeepLive.init(this);
        // Keep-alive starts in ROGUE run mode, using the notification from ResidentNotification;
        // the listener only logs start and stop.
        KeepLive.startWork(this, KeepLive.RunMode.ROGUE, ResidentNotification.buildNotification(),
                new KeepLiveListener() {
                    @Override public
                    void onWorking() {
                        TLog.d("keep_live", "onWorking()");
                    }

                    @Override public
                    void onStop() {
                        TLog.d("keep_live", "onStop()");
                    }
                });
        // The resident check is scheduled after keep-alive has been started.
        ResidentNotification.scheduleResidentCheck();
    }
}
