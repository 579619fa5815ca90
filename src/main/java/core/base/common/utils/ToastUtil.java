/*
 * Shows a short toast from any thread. A call off the main thread re-posts itself to the main
 * looper, so the Toast is always made on the main thread.
 */
package core.base.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lib.common.base.BaseApplication;

/**
 * Short toasts, shown on the main thread whatever thread asks.
 */
public class ToastUtil {
    public static void show(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            // On the main looper the re-posted call passes the check above and shows the toast.
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }

    /**
     * Looks up the string resource first, then shows it the same way as show.
     */
    public static void showRes(int messageRes) {
        show(BaseApplication.getInstance().getString(messageRes));
    }
}
