/*
 * Bound to the main looper whatever thread creates it, so the owner's MessageCallback handles
 * every message on the main thread. The callback must not be null.
 */
package adsdk.core.common.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread Handler that hands every message to its owner.
 */
public class SplashHandler extends Handler {

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public final MessageCallback callback;

    public SplashHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
