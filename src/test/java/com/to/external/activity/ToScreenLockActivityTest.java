/*
 * Drives the lock page through the app's screen-on broadcast. screenOn clears the record of
 * started activities, sends ACTION_SCREEN_ON, idles the main looper and builds whatever activity
 * the receiver started, or returns null when none was started. Each test then reads the page's
 * views, swipes its main layout right with synthetic touch events, flips the settings switch or
 * samples the page's ad pick. The static lockScreenAllowed flag on ScreenStateReceiver outlives a
 * test, so it is reset before each one.
 */
package com.to.external.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.to.external.R;
import com.to.external.receiver.ScreenStateReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import sdk.common.ui.util.DimenUtils;
import tp.rocket.cleaner.AppTest;

public class ToScreenLockActivityTest extends AppTest {

    @Before
    public void freshProcess() {
        // Statics outlive a test here; a new process starts with the page not up.
        ScreenStateReceiver.lockScreenAllowed = true;
    }

    @Test
    public void screenOnOpensTheLockPageAndALongSwipeRightClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent sticky so the intent is still held when the page opens afterwards; level 45 of
        // scale 100 is the "45%" checked below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED,
                        BatteryManager.BATTERY_PLUGGED_AC));
        Activity page = screenOn();
        assertTrue(page instanceof ToScreenLockActivity);
        // ShadowWallpaper refuses to read the system wallpaper, so the root's background must come
        // from the page's own default drawable resource.
        assertEquals(R.drawable.to_img_default_wallpaper,
                shadowOf(page.findViewById(R.id.fl_root).getBackground()).getCreatedFromResId());
        Date now = new Date();
        // The page is expected to show today's time in 24-hour form and a month-day date built
        // from the same clock.
        assertEquals(new SimpleDateFormat("HH:mm").format(now), text(page, R.id.tv_time));
        assertEquals(new SimpleDateFormat("MM月dd日").format(now), text(page, R.id.tv_date));
        assertEquals("45%", text(page, R.id.tv_battery_level));
        assertTrue(page.findViewById(R.id.tv_battery_level).isShown());
        // The ad is filled later, so waitFor runs the looper until ad_lay holds a view labelled
        // "广告" and the layout is visible.
        assertTrue(waitFor(() -> findText(page.findViewById(R.id.ad_lay), "广告") != null
                && page.findViewById(R.id.ad_lay).isShown()));

        // The swipe spans half the screen width, which must be long enough for the page to finish
        // itself.
        swipeRight(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void switchTurnedOffInTheSettingsStopsTheNextScreenOn() {
        // The first page is swiped away so that the next screen-on shows whether the page comes
        // back.
        swipeRight(screenOn());
        // While the switch is on, the page comes back on the next screen-on.
        Activity page = screenOn();
        assertTrue(page instanceof ToScreenLockActivity);
        page.findViewById(R.id.iv_setting).performClick();
        // Idling lets any step the settings click posted run before the switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        View lockSwitch = page.findViewById(R.id.iv_switch);
        // The switch starts selected, that is, turned on.
        assertTrue(lockSwitch.isShown() && lockSwitch.isSelected());
        lockSwitch.performClick();
        assertFalse(lockSwitch.isSelected());
        page.findViewById(R.id.iv_back).performClick();
        swipeRight(page);
        assertTrue(page.isFinishing());

        // With the switch off, the receiver starts no activity, so startNext returns null.
        assertNull(screenOn());
    }

    @Test
    public void adLayoutsArePickedByTheWeightsOfTheAdConfig() {
        ToScreenLockActivity page = (ToScreenLockActivity) screenOn();
        // ad_config.json weighs the five layouts 8:6:3:2:1.
        int[] picks = new int[5];
        // The weights sum to 20, so 2000 picks give expected counts of 800, 600, 300, 200 and 100,
        // far enough apart that random spread rarely swaps two neighbours.
        for (int i = 0; i < 2000; i++) {
            picks[page.pickAdIndex()]++;
        }
        for (int i = 1; i < 5; i++) {
            // Each count must be below the one before it and above zero; the whole array is
            // printed if the check fails.
            assertTrue(Arrays.toString(picks), picks[i - 1] > picks[i] && picks[i] > 0);
        }
    }

    private static Activity screenOn() {
        // Clearing first makes startNext see only an activity started by this screen-on, not one
        // left from an earlier step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        return startNext();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void swipeRight(Activity page) {
        float distance = DimenUtils.screenWidth / 2f;
        View main = page.findViewById(R.id.cl_main);
        long t = SystemClock.uptimeMillis();
        // All events share down time t and are 50 ms apart: down at x 10, a move halfway, a move
        // to the full distance, then up, all at y 300 so the gesture is purely horizontal.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + distance / 2, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10 + distance, 300, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10 + distance, 300, 0));
    }
}
