/*
 * Builds and reads the intents that open OptActivity, keeping the optimize type under one extra
 * key.
 */
package tp.rocket.cleaner.view.activity.optimize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 所有优化的统一入口，封装调用逻辑
 */
public final class OptIntentResolver {

    public static final String INTENT_KEY_FROM = "INTENT_KEY_FROM";

    public @interface OptType {

    }

    public static void start(Context from, @OptType int type) {
        Intent intent = new Intent(from, OptActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        putOptType(intent, type);
        from.startActivity(intent);
    }

    public static void putOptType(Intent intent, @OptType int type) {
        intent.putExtra(INTENT_KEY_FROM, type);
    }

    @OptType
    public static int getOptType(Intent intent) {
        // An intent without the extra yields type 1.
        return intent.getIntExtra(INTENT_KEY_FROM, 1);
    }


}
