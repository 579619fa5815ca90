// Stand-in for the GDT user-action (conversion) SDK (not available): records the calls in memory.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GDTAction {
    /**
     * Calls received, oldest first, as the name followed by the arguments, e.g. "logAction[START_APP]".
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        record("init", userActionSetId, channel);
    }

    public static void logAction(String actionType) {
        record("logAction", actionType);
    }

    static void record(String name, Object... args) {
        CALLS.add(name + Arrays.asList(args));
    }
}
