package core.base.common.utils;

import android.os.SystemClock;

/**
 * Tap-interval check for repeated taps.
 */
public class AppInstallTime {
    private static final long INTERVAL = 500;
    private static long sLastTime = -INTERVAL;

    /**
     * True when called within INTERVAL ms of the previous call.
     */
    public static boolean isWithinInterval() {
        long now = SystemClock.elapsedRealtime();
        boolean within = now - sLastTime < INTERVAL;
        sLastTime = now;
        return within;
    }
}
