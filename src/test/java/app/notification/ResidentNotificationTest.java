/*
 * Checks that the ongoing notification posted at startup opens MainActivity exactly once when its
 * root view is tapped, even after the notification is built again.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

public class ResidentNotificationTest extends AppTest {

    @Test
    public void tapOnTheResidentNotificationOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is already posted before the test does anything.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A rebuild, as on a refresh, keeps one tap to one start.
        ResidentNotification.buildNotification();
        // Inflates the content view of the notification taken before the rebuild, inside a
        // throwaway parent.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        // Forgets the starts recorded earlier, so only the start caused by the tap is counted.
        shadowOf(app).clearNextStartedActivities();
        view.findViewById(R.id.root).performClick();
        // Runs any work the click posted to the main thread before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class, startNext().getClass());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
