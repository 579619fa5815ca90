// Stand-in for the Pinduoduo conversion SDK (not available): records the calls in memory.
package com.xunmeng.pap.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PAPAction {
    /**
     * Calls received, oldest first, as the name followed by the arguments, e.g. "onEventRegister[0, true]".
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String appId, String appSecret, boolean debug) {
        record("init", appId, debug);
    }

    static void record(String name, Object... args) {
        CALLS.add(name + Arrays.asList(args));
    }
}
