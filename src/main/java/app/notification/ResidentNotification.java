/*
 * Builds the ongoing resident notification with a custom layout whose tap arrives as a broadcast
 * to ClickReceiver, which opens MainActivity and collapses the status bar. buildNotification
 * assembles the Notification, creates its channel on API 26 and above, and registers the receiver
 * once per process through a static flag. scheduleResidentCheck separately sends a show event
 * after a delay if notifications are enabled.
 */
package app.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lib.common.base.BaseApplication;

import java.lang.reflect.Method;

import app.monitor.stats.UmengEvent;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

import base.common.kit.util.TaskScheduler;

public class ResidentNotification {

    /**
     * Set only after a registration succeeds, so a failed attempt is retried on the next call; the
     * flag is not synchronized.
     */
    private static boolean sClickReceiverRegistered;

    /**
     * Registers one ClickReceiver; later calls, such as rebuilds of the notification, do nothing.
     * Any exception is swallowed, so if registration fails, taps on the notification do nothing.
     */
    public static void registerClickReceiver(Application application) {
        if (sClickReceiverRegistered) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ClickReceiver.ACTION);
            application.registerReceiver(new ClickReceiver(), filter);
            sClickReceiverRegistered = true;
        } catch (Exception ignore) {

        }
    }

    public static Notification buildNotification() {
        // The channel id must match the one in createChannel, because on API 26 and above a
        // notification is only shown in an existing channel. VISIBILITY_SECRET hides it on the
        // secure lock screen, and the null sound keeps it silent while vibration stays on by
        // default.
        Notification notification = new NotificationCompat.Builder(BaseApplication.getInstance(),
                "foreground_function")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setCustomContentView(buildRemoteViews())
                .setOngoing(true)
                .setSound(null)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build();
        // The channel is created after build() because it only has to exist before the
        // notification is posted. Creating it again on later calls does not change the importance
        // of an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        registerClickReceiver(BaseApplication.getInstance());
        return notification;
    }


    public static class ClickReceiver extends BroadcastReceiver {

        /**
         * The same action string is used by the runtime IntentFilter and by the broadcast Intent
         * in buildRemoteViews, so the two must stay in sync.
         */
        private static final String ACTION = "MAIN_NOTIFICATION_ACTION";

        @Override
        public void onReceive(Context context, Intent intent) {
            UmengEvent.create("resident_notification_click").send();
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because a receiver's context is not an Activity.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            collapseStatusBar(context);
        }
    }


    public static RemoteViews buildRemoteViews() {
        Context context = BaseApplication.getInstance();
        RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                R.layout.notification_resident);
        // Request code 888 with FLAG_UPDATE_CURRENT makes every rebuild reuse the same
        // PendingIntent, updated in place instead of a new one being added.
        remoteView.setOnClickPendingIntent(R.id.root, PendingIntent.getBroadcast(context, 888, new Intent(ClickReceiver.ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT));
        return remoteView;
    }


    public static void scheduleResidentCheck() {
        // Sends resident_notification_show only when the app's notifications are enabled; the
        // check runs through TaskScheduler with a delay of 500.
        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                boolean notificationEnabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
                if (notificationEnabled) {
                    UmengEvent.create("resident_notification_show").send();
                }
            }
        }, 500);
    }



    public static void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created with importance high and its sound cleared, which matches the
            // silent builder settings above.
            NotificationChannel channel = new NotificationChannel("foreground_function", "foreground_service", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("function_service");
            channel.setSound(null, null);
            BaseApplication.getInstance().getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }


    // The status bar service is hidden API, so its collapse method is looked up by reflection;
    // it was renamed after API 16.
    public static void collapseStatusBar(Context context) {
        try {
            // "statusbar" is the service name. A null service, a missing method or a refused call
            // is caught and printed, and the panel stays open.
            Object statusBarService = context.getSystemService("statusbar");
            Method method;
            // JELLY_BEAN is API 16: at or below it the method is collapse(), above it
            // collapsePanels().
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = statusBarService.getClass().getMethod("collapse");
            } else {
                method = statusBarService.getClass().getMethod("collapsePanels");
            }
            method.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
