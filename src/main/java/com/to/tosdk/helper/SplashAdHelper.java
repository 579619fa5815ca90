/*
 * Decides when to open InternalSplashAdActivity after the app comes back from the background.
 * HomeWatcherReceiver sets the static splashPending flag when system dialogs close for the home,
 * recent-apps or assist reasons. The lifecycle callbacks registered in registerCallbacks read and
 * clear that flag on the next activity start, then apply the skip checks and the delay check.
 * lastSplashTime, written by InternalSplashAdActivity.onAdShow, throttles how often the splash
 * appears. registerCallbacks must be called with the Application; each call registers another
 * receiver and another set of callbacks.
 */
package com.to.tosdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.to.base.common.TLog;
import com.to.tosdk.activity.InternalSplashAdActivity;

import sdk.ad.core.config.AdConfigManager;
import sdk.core.request.AdRequestCallback;

public class SplashAdHelper {
    /**
     * Set only by HomeWatcherReceiver and consumed (read then reset) in onActivityStarted.
     */
    public static boolean splashPending;
    /**
     * Milliseconds since the epoch of the last shown splash ad; it starts at 0, so the first delay
     * check always passes.
     */
    public static long lastSplashTime;

    public static boolean isSplashPending() {
        return splashPending;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setSplashPending(boolean splashPending) {
        return SplashAdHelper.splashPending = splashPending;
    }

    public static void registerCallbacks(Application application) {
        registerHomeReceiver(application);
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                TLog.d("SplashAdHelper", "onConfigurationChanged");
            }

            @Override
            public void onLowMemory() {
                TLog.d("SplashAdHelper", "onLowMemory");
            }

            @Override
            public void onTrimMemory(int level) {
                // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden; checkFlag only
                // returns its argument, so this branch logs and leaves splashPending unchanged.
                TLog.d("SplashAdHelper", "onTrimMemory", level);
                //按home键时触发
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    TLog.d("SplashAdHelper", "TRIM_MEMORY_UI_HIDDEN");
                    checkFlag(true);
                }
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                TLog.i("SplashAdHelper", "onActivityStarted " + activity.getLocalClassName(), isSplashPending());
                // The flag is cleared before any check, so one background trip allows at most one
                // attempt. If that start is skipped by a later check, no splash follows until the
                // receiver sets the flag again.
                boolean canShow = isSplashPending();
                setSplashPending(false);
                if (!canShow) {
                    return;
                }
                String name = activity.getLocalClassName();
                boolean inBlackList = false;
                // An empty class name leaves inBlackList false, so such an activity proceeds to
                // the remaining checks.
                if (!TextUtils.isEmpty(name)) {
                    // Skips activities whose class name contains any of five listed third-party ad
                    // package names, so no splash is stacked over another ad screen.
                    inBlackList = name.contains("com.sigmob.sdk") || name.contains("com.mintegral.msdk") || name.contains("com.qq.e.ads") ||
                            name.contains("com.kwad.sdk") || name.contains("com.bytedance.sdk.openadsdk.activity");
                }
                if (inBlackList) {
                    return;
                }
                // Activities implementing AdRequestCallback are also skipped.
                if (activity instanceof AdRequestCallback) {
                    return;
                }
                // With no config, or with the config disabled, nothing is shown.
                if (AdConfigManager.getConfig() != null && AdConfigManager.getConfig().enabled) {
                    // Example: with delaySeconds 30 and the last splash shown 20 s ago, 20000 <
                    // 30000, so it is skipped; at 40 s ago the splash starts.
                    if (System.currentTimeMillis() - lastSplashTime < AdConfigManager.getConfig().delaySeconds * 1000) {
                        return;
                    }
                    TLog.i("SplashAdHelper", "show InternalSplashAd");
                    InternalSplashAdActivity.start(activity);
                    return;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                TLog.i("SplashAdHelper", "onActivityStopped " + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });
    }


    public static void registerHomeReceiver(Context context) {
        // Registers a new receiver instance on every call, listening only for the
        // close-system-dialogs broadcast.
        context.registerReceiver(new HomeWatcherReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TLog.i("SplashAdHelper", "onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra("reason");
                TLog.i("SplashAdHelper", "reason: " + reason);

                // Home, recent-apps and assist set the pending flag; lock does not, so returning
                // from a locked screen shows no splash.
                if ("homekey".equals(reason)) {
                    // 短按Home键
                    setSplashPending(true);
                } else if ("recentapps".equals(reason)) {
                    // 切换后台
                    setSplashPending(true);
                } else if ("lock".equals(reason)) {
                    // 锁屏
                } else if ("assist".equals(reason)) {
                    setSplashPending(true);
                }
            }
        }
    }

    /**
     * Returns the given flag unchanged and touches no state.
     */
    public static boolean checkFlag(boolean flag) {
        return flag;
    }
}
