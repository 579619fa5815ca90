// Stand-in for the ByteDance AppLog SDK (not available; renamed package): holds the started client and records page events.
package base.analytics.applog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import base.net.http.api.ActionSender;

public final class AppLogActivityTracker {
    static AppLogClient sClient;

    /**
     * A client without an app id is refused through its callback's onError.
     */
    public static void init(Context context, AppLogClient client) {
        if (TextUtils.isEmpty(client.appId)) {
            if (client.callback != null) {
                client.callback.onError("appId is empty", null);
            }
            return;
        }
        sClient = client;
        client.log("init appId=" + client.appId + " channel=" + client.channel);
    }

    /**
     * The app hands over its backend sender; this stand-in uploads nothing, so it is not kept.
     */
    public static void init(ActionSender sender) {
    }

    public static void onResumed(Activity activity) {
        if (sClient != null && sClient.started) {
            AppLogEvents.record("page_resume", activity.getClass().getSimpleName());
        }
    }

    public static void onPaused(Activity activity) {
        if (sClient != null && sClient.started) {
            AppLogEvents.record("page_pause", activity.getClass().getSimpleName());
        }
    }
}
