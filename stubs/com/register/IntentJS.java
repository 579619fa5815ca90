// Stand-in for the com.register background-start helper (not available): starts the activity directly.
package com.register;

import android.content.Context;
import android.content.Intent;

public final class IntentJS {

    /**
     * With newTask the activity gets its own task, as a start from a non-activity context needs.
     */
    public static void start(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
