// Stand-in for the crash reporting SDK (not available): logs uncaught exceptions, then hands them to the previous handler.
package base.report.crash.core;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private static boolean sDebugMode;
    private static boolean sInstalled;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * Installs the handler once per process; later calls keep the first one.
     */
    public static synchronized void init(Context context, String appId, String appKey) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("CrashReporter", "crash in " + t.getName() + " (app " + appId + "): " + e,
                        sDebugMode ? e : null);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
