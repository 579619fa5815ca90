package com.to.withdraw.helper;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;

import com.lib.common.base.BaseApplication;
import com.to.base.common.TLog;

import java.util.List;

import base.common.core.util.PrefStore;

/**
 * Offers the app's home-screen widget once, through the launcher's pin request.
 */
public class ToWidgetManager {

    private static final ToWidgetManager instance = new ToWidgetManager();

    public static ToWidgetManager getInstance() {
        return instance;
    }

    /**
     * True when the offer was not made yet, the launcher takes pin requests and the app declares a
     * widget provider.
     */
    public boolean canShowWidget() {
        if (PrefStore.getInstance("sp_name_withdraw").getBoolean("sp_key_widget_has_splash_showed", false)) {
            return false;
        }
        return getProvider() != null;
    }

    /**
     * Asks the launcher to pin the widget; from is where the offer was made ("1" = splash).
     */
    public void showWidget(Activity activity, String from) {
        AppWidgetProviderInfo provider = getProvider();
        TLog.d("ToWidgetManager", "showWidget", from, provider);
        if (provider != null) {
            AppWidgetManager.getInstance(activity).requestPinAppWidget(provider.provider, null, null);
        }
    }

    private AppWidgetProviderInfo getProvider() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(BaseApplication.getInstance());
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return null;
        }
        List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForPackage(
                BaseApplication.getInstance().getPackageName(), null);
        return providers == null || providers.isEmpty() ? null : providers.get(0);
    }
}
