package tp.rocket.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.notification.ResidentNotification;
import app.planet.ui.PlanetsDataManager;
import base.common.core.util.PrefStore;
import stub.backend.StubServer;
import tosdk.core.withdraw.util.AdConfigVersion;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * Runs the app from its start under Robolectric, with the backend stand-in on loopback. The
 * server starts before the app (its start-up loads planets, coins and configs from it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StubServer.start();
        forgetPlanets();
    }

    @AfterClass
    public static void stopBackend() {
        StubServer.stop();
    }

    /**
     * Robolectric keeps the app's singletons from one test to the next while it starts the app
     * anew for each: this empties the planet store as a new process has it, so that the next
     * start loads it again.
     */
    public static void forgetPlanets() {
        PlanetsDataManager.getInstance().dataLoaded = false;
        PlanetsDataManager.getInstance().planets.clear();
    }

    @After
    public void forgetPlanetsAfter() {
        forgetPlanets();
    }

    /**
     * The next test's app is a new process, which has not yet registered the notification's
     * click receiver.
     */
    @After
    public void forgetClickReceiver() {
        ReflectionHelpers.setStaticField(ResidentNotification.class, "sClickReceiverRegistered", false);
    }

    /**
     * Home as the splash opens it for a user past the first-run guide, once the start-up sync is
     * done.
     */
    public static MainActivity home() {
        PrefStore.getInstance("rocket_cache").commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        if (!waitFor(() -> PlanetsDataManager.getInstance().dataLoaded)) {
            throw new AssertionError("the start-up sync did not finish");
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric starts each test's clock anew while statics stay: a new process has had no tap.
     */
    @Before
    public void noTapYet() {
        ReflectionHelpers.setStaticField(AdConfigVersion.class, "sLastClickTime", Long.MIN_VALUE / 2);
    }

    @Before
    public void grantPermissions() {
        // What a user taps in the permission dialogs the splash asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper, letting the app's threads (HTTP, schedulers) answer, until cond holds.
     */
    public static boolean waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            pause(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return cond.getAsBoolean();
    }

    /**
     * Lets ms pass on the main looper's clock, in steps, while the app's threads run.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The next activity the app started, created and resumed; null when none was started.
     */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the positive button of the dialog on top, e.g. the agreement on the first start.
     */
    public static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first view under root showing exactly this text.
     */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
