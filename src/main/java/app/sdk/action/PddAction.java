/*
 * Channel backed by PAPAction. init needs both the app id and secret, passes them to
 * PAPAction.init, then sets initialized and reports success. A missing value or library class
 * reports failure and leaves initialized false. Only purchase and registration send events, each
 * through PAPActionHelper after calling init(false); onStartApp and onActive do nothing.
 */
package app.sdk.action;

import android.text.TextUtils;

import com.to.base.common.TLog;
import com.xunmeng.pap.action.PAPAction;
import com.xunmeng.pap.action.PAPActionHelper;

import com.lib.common.base.BaseApplication;

/**
 * 拼多多回传
 */
public class PddAction extends ActionBase {

    public PddAction(AppConfig appConfig) {
        super(appConfig);
    }

    @Override
    public void init(boolean requirePhonePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "已经初始化!");
            return;
        }
        // The permission argument is not read, so this channel never waits for READ_PHONE_STATE.
        if (TextUtils.isEmpty(config.pddAppId) || TextUtils.isEmpty(config.pddAppSecret)) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "拼多多pddAppId或pddAppSecret为空!");
            notifyResult(false, "拼多多pddAppId或pddAppSecret为空!");
            return;
        }
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "初始化拼多多回传SDK Begin");
            PAPAction.init(BaseApplication.getInstance(), config.pddAppId, config.pddAppSecret, true);
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "初始化拼多多回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
            notifyResult(false, "NoClassDefFoundError，请检查[pap_trans_0.0.4.aar]资源文件是否缺失");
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
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "onEventPurchase");
            // Sends fixed arguments and has no once-only guard, so every call sends another
            // purchase event.
            PAPActionHelper.onEventOrderWay(0, 1L, true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
        }
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onRegister() {
        init(false);
        try {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", "onEventRegister");
            // Every call sends a registration event; there is no stored flag as in the purchase
            // and activation paths of other channels.
            PAPActionHelper.onEventRegister(0, true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            TLog.d("ToSdk", "TO_ACTION", "ACTION_SDK_PDD", e.getMessage());
        }
    }
}
