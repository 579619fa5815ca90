// Stand-in for the ByteDance AppLog SDK (not available; renamed package): records conversion events in memory.
package base.analytics.applog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppLogEvents {
    /**
     * Events recorded, oldest first, as the name followed by the arguments, e.g. "register[wechat, true]".
     * ClickTracker adds its click and page events here too.
     */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onActive(String type, boolean success) {
        record("active", type, success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, boolean success, int amount) {
        record("purchase", type, name, id, num, channel, currency, success, amount);
    }

    public static void onRegister(String method, boolean success) {
        record("register", method, success);
    }

    static void record(String name, Object... args) {
        String event = name + Arrays.asList(args);
        EVENTS.add(event);
        if (AppLogActivityTracker.sClient != null) {
            AppLogActivityTracker.sClient.log("event " + event);
        }
    }
}
