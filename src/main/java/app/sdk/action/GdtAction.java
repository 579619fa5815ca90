/*
 * Channel backed by the GDTAction library. init checks that the action set id and secret key are
 * present, initializes the library with them and the channel, then sets initialized and reports
 * success. A missing key or a missing library class reports failure and leaves initialized false,
 * so init can run again. The event methods call the library directly without calling init first,
 * and catch NoClassDefFoundError so a build without the library keeps running.
 */
package app.sdk.action;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.to.base.common.TLog;

import com.lib.common.base.BaseApplication;

/**
 * 广点通回传
 */
public final class GdtAction extends ActionBase {

    public GdtAction(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void init(boolean requirePhonePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "已经初始化!");
            return;
        }
        // The permission argument is not read here; only the two keys gate initialization.
        if (TextUtils.isEmpty(config.gdtActionSetId) || TextUtils.isEmpty(config.gdtAppSecretKey)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "广点通userActionSetId或appSecretKey为空!");
            notifyResult(false, "广点通userActionSetId或appSecretKey为空!");
            return;
        }
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "初始化广点通回传SDK Begin");
            GDTAction.init(
                    BaseApplication.getInstance(),
                    config.gdtActionSetId,
                    config.gdtAppSecretKey,
                    config.channel);
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "初始化广点通回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
            notifyResult(false, "NoClassDefFoundError，请检查[GDTActionSDK.min.1.6.5.aar]资源文件是否缺失");
            return;
        }

        initialized = true;

        notifyResult(true, "");
    }

    @Override
    public void onStartApp() {
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventStartApp");
            GDTAction.logAction("START_APP");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }

    @Override
    public void onPurchase() {
        // purchased lives only in this instance, so the once-only guard resets with a new instance
        // or process.
        if (purchased) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventPurchase已经被调用过!");
            return;
        }
        purchased = true;

        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventPurchase");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }

    @Override
    public void onActive() {

    }

    @Override
    public void onRegister() {
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", "onEventRegister");
            ActionUtils.onRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_GDT", e.getMessage());
        }
    }
}
