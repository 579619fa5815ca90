// Stand-in for the ByteDance AppLog SDK (not available; renamed package): the client config (app id, channel, logging).
package base.analytics.applog;

public class AppLogClient {
    public final String appId;
    public final String channel;
    public int logLevel;
    public boolean debugMode;
    /**
     * Set by start: page resumes and pauses are recorded only for a started client.
     */
    public boolean started;
    public AppLogCallback callback;

    public AppLogClient(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setCallback(AppLogCallback callback) {
        this.callback = callback;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void start(boolean started) {
        this.started = started;
    }

    /**
     * Hands a line to the callback. Level 0 passes every line; a higher level only in debug mode.
     */
    void log(String msg) {
        if (callback != null && (logLevel == 0 || debugMode)) {
            callback.onLog(msg, null);
        }
    }
}
