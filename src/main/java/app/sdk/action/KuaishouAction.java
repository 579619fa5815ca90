/*
 * Channel backed by TurboAgent. init has an optional READ_PHONE_STATE gate and requires an app id
 * and name. It then calls TurboAgent.init with a config built from AppConfig, sets initialized and
 * reports success. onPurchase, onActive and onRegister call init(false) first and send one
 * TurboAgent event each. onStartApp sends the next-day stay event at most once, on the calendar
 * day after the first SDK init.
 */
package app.sdk.action;

import android.text.TextUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.to.base.common.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.lib.common.base.BaseApplication;
import base.common.core.util.PrefStore;

/**
 * 快手回传
 */
public final class KuaishouAction extends ActionBase {

    public KuaishouAction(AppConfig config) {
        super(config);
    }

    @Override
    public void init(boolean requirePhonePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "已经初始化!");
            return;
        }
        // A missing permission returns silently with initialized still false, leaving setup to a
        // later call.
        if (requirePhonePermission && !hasPhonePermission()) {
            return;
        }

        if (TextUtils.isEmpty(config.ksAppId)
                || TextUtils.isEmpty(config.ksAppName)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "快手appId或appName为空!");
            notifyResult(false, "快手appId或appName为空!");
            return;
        }

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "初始化快手回传SDK Begin");
            // Debug is enabled on TurboAgent in debug builds only, as TLog.isDebug() tells.
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(BaseApplication.getInstance())
                    .setAppId(config.ksAppId)
                    .setAppName(config.ksAppName)
                    .setAppChannel(config.channel)
                    .setEnableDebug(TLog.isDebug())
                    .build());
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "初始化快手回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
            notifyResult(false, "NoClassDefFoundError，请检查[monitorsdk-xxx.aar]资源文件是否缺失");
            return;
        }

        initialized = true;

        notifyResult(true, "");
    }

    @Override
    public void onStartApp() {
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventStartApp");
            // The next day is the calendar day after that of the first init, as yyyyMMdd.
            int nextDateInt = toDateInt(
                    PrefStore.getInstance("sp_name_sdk").getLong("sp_key_first_init_time") + 24 * 60 * 60 * 1000L);
            int currentDateInt = toDateInt(System.currentTimeMillis());
            boolean stayEventReported =
                    PrefStore.getInstance("sp_name_action").getBoolean("sp_key_next_day_stay");
            // onStartApp does not call init, so the event needs an earlier successful init in this
            // process. The stored flag makes it fire only once, and a first start two days later
            // never matches.
            if (currentDateInt == nextDateInt && !stayEventReported && initialized) {
                // sdk初始化第二天上报
                TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onNextDayStay");
                TurboAgent.onNextDayStay();
                PrefStore.getInstance("sp_name_action").putBoolean("sp_key_next_day_stay", true);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onPurchase() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventPurchase");
            // Purchases are reported through this TurboAgent call, with no once-only guard.
            TurboAgent.onGameWatchRewardVideo();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onActive() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventActive");
            TurboAgent.onAppActive();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    @Override
    public void onRegister() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", "onEventRegister");
            TurboAgent.onRegister();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_KSHOU", e.getMessage());
        }
    }

    /**
     * Formats the time in the device's default time zone as yyyyMMdd and parses it, giving an
     * eight-digit int that compares in date order; Locale.ENGLISH keeps the digits ASCII so
     * parseInt accepts them.
     */
    public static int toDateInt(long millis) {
        String date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(millis));
        return Integer.parseInt(date);
    }
}
