/*
 * Shared base for the attribution channels. It holds the AppConfig and the initialized and
 * purchased flags, which subclasses read and set. It wraps an init outcome into an ActionResult
 * sent through ResultDispatcher, and answers whether READ_PHONE_STATE is granted.
 */
package app.sdk.action;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.sdk.action.result.model.ActionResult;
import com.lib.common.base.BaseApplication;
import app.sdk.core.dispatch.handler.ResultDispatcher;

/**
 * 回传渠道基类
 */
public abstract class ActionBase implements ActionChannel {
    public AppConfig config;

    public boolean purchased = false;
    public boolean initialized = false;

    public ActionBase(AppConfig appConfig) {
        config = appConfig;
    }

    /**
     * 上报结果
     *
     * @param initSuccess 初始化是否成功
     * @param message     错误信息
     */
    public void notifyResult(boolean initSuccess, String message) {
        ActionResult result = new ActionResult(config);
        result.success = initSuccess;
        result.message = message;
        ResultDispatcher.dispatch(result);
    }

    /**
     * 是否有读取手机权限
     */
    public boolean hasPhonePermission() {
        // Before Android 6.0 (API 23) permissions are granted at install, so the runtime check
        // only runs on newer releases.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;
    }
}
