// Stand-in for the ByteDance AppLog SDK (not available; renamed package): receives the SDK's log lines and errors.
package base.analytics.applog;

public interface AppLogCallback {

    default void onLog(String msg, Throwable tr) {
    }

    default void onError(String msg, Throwable tr) {
    }
}
