// Stand-in for the Kuaishou conversion SDK (not available): records the calls in memory.
package com.kwai.monitor.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TurboAgent {
    /**
     * Calls received, oldest first, as the name followed by the arguments, e.g. "onRegister[]".
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(TurboConfig config) {
        record("init", config.appId, config.appName, config.appChannel);
    }

    public static void onAppActive() {
        record("onAppActive");
    }

    public static void onGameWatchRewardVideo() {
        record("onGameWatchRewardVideo");
    }

    public static void onNextDayStay() {
        record("onNextDayStay");
    }

    public static void onRegister() {
        record("onRegister");
    }

    private static void record(String name, Object... args) {
        CALLS.add(name + Arrays.asList(args));
    }
}
