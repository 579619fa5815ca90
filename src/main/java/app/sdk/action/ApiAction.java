/*
 * Channel that sends its events through ActionSender. init marks the instance initialized at once.
 * When the device needs an OAID, init polls ActionSender.oaid until it is set and reports the
 * outcome through notifyResult; otherwise it reports nothing. Each event method maps to a fixed
 * event name that it passes to reportEvent.
 */
package app.sdk.action;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.lib.common.utils.MachineUtils;
import com.to.base.common.TLog;

import com.lib.common.base.BaseApplication;
import base.net.http.api.ActionSender;

public final class ApiAction extends ActionBase {

    public ApiAction(AppConfig config) {
        super(config);
    }

    @Override
    public void init(boolean needReadPhoneStatePermission) {
        if (initialized) {
            TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "已经初始化!");
            return;
        }
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "init");

        // Set before the poll starts, so a second init call returns early instead of starting
        // another timer.
        initialized = true;

        if (MachineUtils.isOaidRequired(BaseApplication.getInstance())) {
            // 轮询等待OAID，5秒内未获取到则上报失败
            new CountDownTimer(5 * 1000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!TextUtils.isEmpty(ActionSender.oaid)) {
                        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "API归因集成成功",
                                "OAID = " + ActionSender.oaid);
                        notifyResult(true, "");
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    TLog.e("ToSdk", "TO_ACTION", "ACTION_API", "API归因集成 OAID为空");
                    notifyResult(false, "OAID为空");
                }
            }.start();
        }
    }

    @Override
    public void onStartApp() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventStartApp");
        reportEvent("startApp");
    }

    @Override
    public void onPurchase() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventPurchase");
        reportEvent("purchase");
    }

    @Override
    public void onActive() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventActive");
        reportEvent("activate");
    }

    @Override
    public void onRegister() {
        TLog.d("ToSdk", "TO_ACTION", "ACTION_API", "onEventRegister");
        reportEvent("register");
    }

    /**
     * Sends with a null second argument; events go out whether or not the OAID was found.
     */
    public final void reportEvent(String event) {
        ActionSender.send(event, null);
    }
}
