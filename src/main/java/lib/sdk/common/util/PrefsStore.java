/*
 * Reads and writes ints and booleans in the application's private preference file
 * "sp_name_external". Every call looks the file up again through prefs().
 */
package lib.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.common.base.BaseApplication;

/**
 * Static access to the external-ad SDK's preference file.
 */
public class PrefsStore {

    public static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("sp_name_external", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void put(String key, int value) {
        // apply() writes to disk in the background, so a failed write is not reported to the
        // caller.
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
