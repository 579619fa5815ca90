/*
 * Channel backed by an AppLog client. init can wait for READ_PHONE_STATE and requires an app id.
 * It then builds and starts the client, hands it to AppLogActivityTracker and registers lifecycle
 * callbacks that forward resume and pause, before marking the instance initialized and reporting
 * success. Each event method except onStartApp first calls init(false), so the client is set up
 * lazily without the permission check. Purchase and activation are sent only once while their
 * flags in the sp_name_action PrefStore persist.
 */
package app.sdk.action;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.to.base.common.TLog;

import com.lib.common.base.BaseApplication;
import base.common.core.util.PrefStore;
import base.analytics.applog.AppLogActivityTracker;
import base.analytics.applog.AppLogCallback;
import base.analytics.applog.AppLogClient;
import base.analytics.applog.AppLogEvents;

/**
 * 头条回传
 */
public final class JrttAction extends ActionBase {

    public JrttAction(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void init(boolean requirePhonePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "已经初始化!");
            return;
        }
        // Without the permission it returns with no result and initialized still false, so a later
        // call, such as init(false) from an event method, can finish setup.
        if (requirePhonePermission && !hasPhonePermission()) {
            return;
        }

        if (TextUtils.isEmpty(config.jrttAppId)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "今日头条appId为空!");
            notifyResult(false, "今日头条appId为空!");
            return;
        }

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "初始化今日头条回传SDK Begin");
            AppLogClient client = new AppLogClient(config.jrttAppId, config.channel);
            client.setLogLevel(0);
            // In debug builds the client's log messages are routed into TLog.
            if (TLog.isDebug()) {
                client.setCallback(new AppLogCallback() {
                    @Override
                    public void onLog(String message, Throwable throwable) {
                        TLog.d("AppLog", "TO_ACTION", message);
                    }
                });
            }
            client.start(true);
            AppLogActivityTracker.init(BaseApplication.getInstance(), client);
            // Runs only on a successful init, and the initialized guard keeps init from
            // registering the callbacks twice for this instance.
            registerLifecycle(BaseApplication.getInstance());
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "初始化今日头条回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
            notifyResult(false, "NoClassDefFoundError，请检查[RangersAppLog-Lite-cn-5.3.0.aar]资源文件是否缺失");
            return;
        }

        initialized = true;

        notifyResult(true, "");
    }

    @Override
    public void onStartApp() {
    }

    @Override
    public void onPurchase() {
        // init(false) returns early when already initialized or when the app id is empty; the
        // event below is attempted either way.
        init(false);

        boolean purchaseEventReported =
                PrefStore.getInstance("sp_name_action").getBoolean("sp_key_event_purchase");
        if (purchaseEventReported) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventPurchase已经被调用过!");
            return;
        }

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventPurchase");
            AppLogEvents.onPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
            // The flag is written only after the call returns, so a NoClassDefFoundError leaves it
            // false and the purchase is tried again next time.
            PrefStore.getInstance("sp_name_action").putBoolean("sp_key_event_purchase", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
        }
    }

    @Override
    public void onActive() {
        init(false);

        try {
            // Same once-only rule as onPurchase with its own key, but read inside the try block.
            boolean activeEventReported =
                    PrefStore.getInstance("sp_name_action").getBoolean("sp_key_event_active_app");
            if (activeEventReported) {
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventActive已经被调用过!");
                return;
            }

            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventActive");
            AppLogEvents.onActive("", true);
            PrefStore.getInstance("sp_name_action").putBoolean("sp_key_event_active_app", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
        }
    }

    @Override
    public void onRegister() {
        // Registration has no stored guard, so every call sends an event.
        init(false);

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", "onEventRegister");
            AppLogEvents.onRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_JRTT", e.getMessage());
        }
    }

    /**
     * Forwards only resume and pause to AppLogActivityTracker; a null app registers nothing. The
     * callbacks are registered on the Application, so from then on they apply to every activity of
     * the process.
     */
    public static void registerLifecycle(Application app) {
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                TLog.d("ToSdk", "TO_ACTION", "onActivityResumed");
                AppLogActivityTracker.onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                TLog.d("ToSdk", "TO_ACTION", "onActivityPaused");
                AppLogActivityTracker.onPaused(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
