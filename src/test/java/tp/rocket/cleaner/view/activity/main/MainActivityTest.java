/*
 * Drives MainActivity under Robolectric and checks four things: the dashboard texts, the first-run
 * fire guide, the settings drawer and the back-press rule. startHome builds and sets up the
 * activity, then calls run(500). The tests share state through the "rocket_cache" PrefStore, so
 * values written before startHome shape what the screen shows. The drawer and back-press tests
 * commit SP_KEY_NEWS_USER_GUIDE as true first; otherwise the guide would be visible, as the guide
 * test shows it is by default.
 */
package tp.rocket.cleaner.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import base.common.core.util.PrefStore;
import base.feature.data.model.ConfigData;
import base.feature.ui.fragment.FragmentUtils;
import rocket.ui.RocketManager;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.FireGuideView;

/**
 * The home screen as the splash opens it: dashboard, first-run guide, settings drawer, back press.
 */
public class MainActivityTest extends AppTest {

    /**
     * Each call builds a new MainActivity, so a test can start the screen again after changing
     * cached values.
     */
    private static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        return home;
    }

    /**
     * The same store name is used in every test in this file, so values written here are what the
     * activity reads on start.
     */
    private static PrefStore cache() {
        return PrefStore.getInstance("rocket_cache");
    }

    @Test
    public void homeShowsMemoryTaskProgressAndRocket() {
        cache().putInt("SP_KEY_TASK_COUNT", 2);
        MainActivity home = startHome();

        // The memory percentage must lie from 30 to 50: "3\d" and "4\d" take 30 to 49, and "50" is
        // the one value above, so 29 or 51 fails.
        assertTrue(home.mHomeMemoryWave.mTvClean.getText().toString().matches("(3\\d|4\\d|50)%"));
        // SP_KEY_TASK_COUNT was set to 2 before start, so the progress reads 2 of 5 ("任务进度" is the
        // task progress label).
        assertEquals("任务进度 2/5", home.mHomeTaskProgress.mTvProgress.getText().toString());
        assertEquals(RocketManager.getInstance().getCurrentRocketIcon(),
                shadowOf(home.mRocket.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void guideStepsThroughTheSixTilesThenOpensTheRocketOnce() {
        MainActivity home = startHome();
        FireGuideView guide = home.mFireGuideView;
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide opens on string resource 2131755356 and, after its steps, shows 2131755357.
        assertEquals(home.getString(2131755356), guide.mTvContent.getText().toString());

        // The first click starts the guide's walk; 6000 ms lets it reach stepIndex 6, where the
        // closing text shows.
        guide.mZoomFunction.performClick();
        run(6000);
        assertEquals(6, guide.stepIndex);
        assertEquals(home.getString(2131755357), guide.mTvContent.getText().toString());
        // The second click on the same zoom view ends the guide, hides it and puts
        // MainRocketFragment into layout_container_dialog.
        guide.mZoomFunction.performClick();
        run(500);

        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.layout_container_dialog)
                instanceof MainRocketFragment);
        // Ending the guide stores SP_KEY_NEWS_USER_GUIDE as true, which is why the freshly started
        // home below has the guide gone.
        assertTrue(cache().getBoolean("SP_KEY_NEWS_USER_GUIDE", false));
        assertEquals(View.GONE, startHome().mFireGuideView.getVisibility());
    }

    @Test
    public void drawerOpensAndClosesAndAPageRowWithoutItsAddressOpensNothing() {
        cache().commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        MainActivity home = startHome();
        // The rows are only tapped once the app has set FragmentUtils.config; the test then
        // replaces it with an empty ConfigData.
        assertTrue(waitFor(() -> FragmentUtils.config != null));
        home.findViewById(R.id.iv_drawer_settings).performClick();
        // frames rather than run: the drawer only slides while draws happen, and 1000 ms gives 63
        // draws.
        frames(home, 1000);
        assertTrue(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // An app config without the page addresses opens nothing.
        FragmentUtils.config = new ConfigData();
        // With no page addresses, the row for 2131755658 starts no activity and toasts "配置错误"
        // (configuration error); the row for 2131755352 starts none either.
        assertNull(clickRow(home, 2131755658));
        assertEquals("配置错误", ShadowToast.getTextOfLatestToast());
        assertNull(clickRow(home, 2131755352));

        // Back with the drawer open closes the drawer only; the activity must not finish.
        home.onBackPressed();
        frames(home, 1000);
        assertFalse(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinOneAndAHalfSeconds() {
        cache().commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        MainActivity home = startHome();
        // The first press only toasts "再按一次退出" (press again to exit).
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The rule reads the wall clock.
        pause(1600);
        // 1600 ms is past the 1.5 s window, so this press counts as a new first press: a second
        // toast and no finish.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // Pressed at once after the previous one, inside the window, so the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Lets ms pass while the window draws a frame every 16 ms, as the screen would (the host
     * draws none, and the drawer slides in its draws).
     */
    private static void frames(Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        // The canvas only serves as a draw target sized to the decor view; nothing reads the
        // bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // For ms = 1000 the loop runs at t = 0, 16, …, 992: 63 draws and 1008 ms of looper time.
        for (long t = 0; t < ms; t += 16) {
            root.draw(canvas);
            // Idling the main looper 16 ms after each draw runs the work due in that frame, such
            // as the next drawer step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Taps the drawer row with this title; the screen it started, or null.
     */
    private static Activity clickRow(MainActivity home, int titleRes) {
        // The title text is searched inside the navigation list and its parent, the row view, is
        // what receives the click.
        View title = findText(home.mRvNavigation, RuntimeEnvironment.getApplication().getString(titleRes));
        ((View) title.getParent()).performClick();
        // 100 ms lets the click's posted work run before any started activity is taken.
        run(100);
        return startNext();
    }
}
