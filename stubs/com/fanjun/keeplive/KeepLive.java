// Stand-in for the fanjun KeepLive keep-alive library (not available): posts the given notification as the ongoing notification.
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import base.keeplive.core.listener.KeepLiveListener;

public final class KeepLive {
    /**
     * Id under which the ongoing notification is posted.
     */
    public static final int NOTIFICATION_ID = 1;

    public enum RunMode {
        ROGUE
    }

    /**
     * The library prepares its keep-alive services here; the stand-in runs none, so there is
     * nothing to prepare.
     */
    public static void init(Application application) {
    }

    /**
     * Posts the notification and reports the work as running.
     */
    public static void startWork(Application application, RunMode runMode, Notification notification,
                                 KeepLiveListener listener) {
        NotificationManager manager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
        if (listener != null) {
            listener.onWorking();
        }
    }
}
