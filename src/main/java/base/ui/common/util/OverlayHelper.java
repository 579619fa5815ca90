package base.ui.common.util;

import android.provider.Settings;

import com.lib.common.base.BaseApplication;

public class OverlayHelper {

    /**
     * Whether the app may draw over other apps.
     */
    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(BaseApplication.getInstance());
    }
}
