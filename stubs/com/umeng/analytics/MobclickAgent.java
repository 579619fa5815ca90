// Stand-in for the Umeng analytics SDK (not available): records events in memory.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /**
     * Events sent, oldest first: the event id, followed by its params when it has any,
     * e.g. "show_main" or "click_main_rocket_launch{model=1}".
     */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Simple name of the activity between its onResume and onPause, or null.
     */
    public static String sCurrentPage;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        String event = params == null || params.isEmpty() ? eventId : eventId + params;
        EVENTS.add(event);
        if (UMConfigure.sLogEnabled) {
            Log.d("MobclickAgent", "onEvent " + event);
        }
    }

    public static void onResume(Activity activity) {
        sCurrentPage = activity.getClass().getSimpleName();
    }

    public static void onPause(Activity activity) {
        if (activity.getClass().getSimpleName().equals(sCurrentPage)) {
            sCurrentPage = null;
        }
    }
}
