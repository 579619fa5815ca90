/*
 * Tells whether the calling thread is running the main looper.
 */
package sdk.ad.util.thread;

import android.os.Looper;

public class MainThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
