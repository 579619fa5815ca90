/*
 * Reads the code-slot choice from the current AdCache config and checks the runtime permissions
 * the ad platforms read, asking only for the ones not yet granted.
 */
package ad.sdk.common.config;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告的开关和权限
 */
public class ConfigSwitch {
    /**
     * 广告平台读取的权限
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 代码位两个都配置时，是否用primaryText
     */
    public static boolean isPrimaryEnabled() {
        return AdCache.getInstance().getConfig().primaryEnabled;
    }

    /**
     * 权限都有时返回true；否则申请缺少的权限，结果回到activity的onRequestPermissionsResult(requestCode)
     */
    public static boolean checkPermissions(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With both granted no request is made. If, say, only location is missing, only location
        // is requested and false is returned while the system asks.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
