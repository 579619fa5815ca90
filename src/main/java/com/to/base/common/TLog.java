/*
 * Each logging method runs its varargs through join to build one message, then writes it at debug,
 * info or error level. isDebug reads the debuggable flag from the application that BaseApplication
 * holds, so it needs that instance to be attached already.
 */
package com.to.base.common;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.lib.common.base.BaseApplication;

/**
 * Logcat helper: every method logs its arguments joined by spaces under the tag.
 */
public class TLog {

    /**
     * True when the app is built debuggable.
     */
    public static boolean isDebug() {
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, Object... args) {
        Log.d(tag, join(args));
    }

    public static void i(String tag, Object... args) {
        Log.i(tag, join(args));
    }

    public static void e(String tag, Object... args) {
        Log.e(tag, join(args));
    }

    private static String join(Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            // A space goes before every argument except the first.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // A Throwable becomes its full stack trace; any other value, including null, goes
            // through String.valueOf, so null prints as "null".
            builder.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return builder.toString();
    }
}
