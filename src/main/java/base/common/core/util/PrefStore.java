package base.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.common.base.BaseApplication;

/**
 * A named SharedPreferences store of the app. The one-argument getters read a missing key as false,
 * 0 or "".
 */
public class PrefStore {
    private final String mName;

    private PrefStore(String name) {
        mName = name;
    }

    public static PrefStore getInstance(String name) {
        return new PrefStore(name);
    }

    /**
     * Looked up on each use, so a store held by a singleton follows the running application.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Written at once rather than in the background.
     */
    public void commitBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
