/*
 * Tests SplashActivity in four situations: a cold start from the launcher intent through the
 * splash ad to home, a recreate that must shut down the first instance's scheduler, a splash ad
 * config the ad network refuses, and a hot start when home returns after the home key. The
 * failing-ad test swaps the shared AdCache config and restores the served one in finally, so later
 * tests see the backend's scenes again. Each path ends by asserting which activity startNext
 * builds, or that the splash is finishing.
 */
package tp.rocket.cleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.to.tosdk.activity.InternalSplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.sdk.common.config.AdCache;
import stub.ads.PlainAd;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.activity.main.MainActivity;

public class SplashActivityTest extends AppTest {
    /**
     * The key under which AdCache holds the cold-start splash scene.
     */
    private static final String COLD_SCENE = "5d538f9ad6d1";

    @Test
    public void coldStartShowsTheSplashAdThenHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher must be the splash, or the rest of the test would exercise
        // another screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The countdown view shows once the splash ad is up; run(6000) then lets the countdown
        // end.
        assertTrue(waitFor(() -> splash.findViewById(R.id.count_down_view).isShown()));
        run(6000);
        // Taps the positive button of the agreement dialog, if one is showing, before the splash
        // can leave.
        agree();
        waitFor(splash::isFinishing);
        Activity next = startNext();
        assertNotNull(next);
        assertEquals(MainActivity.class, next.getClass());
    }

    @Test
    public void aSplashRotatedBeforeLeavingStopsItsChecks() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity first = controller.get();
        // recreate destroys the first instance and builds a new one; the first one's scheduler
        // must be shut down, or its checks would keep running on a destroyed activity.
        controller.recreate();
        assertTrue(first.scheduler.isShutdown());
    }

    @Test
    public void splashLeavesSoonWhenItsAdFails() {
        // The start-up's own ad config arrives first; then the splash scene names Pangle without
        // a code id, which the network refuses.
        AdCache.getInstance().update("{}");
        assertTrue(waitFor(() -> AdCache.getInstance().getAds(COLD_SCENE) != null));
        AdCache.Config served = AdCache.getInstance().getConfig();
        // Replaces the whole config with one that holds only the cold scene and its single entry.
        AdCache.getInstance().update("{\"scenes\":{\"" + COLD_SCENE + "\":[{\"code\":\"2\",\"title\":\"5000001\"}]}}");
        try {
            long start = System.currentTimeMillis();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
            // Well before the splash's 7 s timeout.
            assertTrue(System.currentTimeMillis() - start < 4000);
            // A countdown that never showed means the splash dropped the failed ad instead of
            // waiting it out.
            assertFalse(splash.findViewById(R.id.count_down_view).isShown());
            agree();
            assertTrue(waitFor(splash::isFinishing));
            assertEquals(MainActivity.class, startNext().getClass());
        } finally {
            // Gson turns the kept Config back into JSON so that update can reload it.
            AdCache.getInstance().update(new Gson().toJson(served));
        }
    }

    @Test
    public void hotStartAfterHomeShowsTheSplashAdOfItsSceneUntilClosed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The hot-start splash needs the config's hotSplash entry, and clearing the started
        // activities afterwards leaves startNext only the one the return starts.
        assertTrue(waitFor(() -> AdCache.getInstance().getConfig().hotSplash != null));
        shadowOf(app).clearNextStartedActivities();

        // Home: the system closes its dialogs with the reason homekey; then the app comes back.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast comes first, then stop and restart, the order the app sees when the user
        // presses home and comes back.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().resume();

        Activity splash = startNext();
        assertTrue(splash instanceof InternalSplashAdActivity);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad fills the container after it loads, so the test waits for its label before
        // reading it.
        assertTrue(waitFor(() -> findText(container, "广告") != null));
        // Its scene names Kuaishou.
        assertEquals(PlainAd.COLOR_KUAISHOU,
                ((ColorDrawable) findText(container, "广告").getBackground()).getColor());
        View skip = findText(container, "跳过");
        // The click must finish the splash at once, without a looper run.
        skip.performClick();
        assertTrue(splash.isFinishing());
    }
}
