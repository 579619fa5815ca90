/*
 * Runs each home optimization tile end to end. optimize starts MainActivity and waits for ads of
 * the opt-result scene to be cached. It then taps a tile and follows OptActivity to
 * OptResultActivity, closing the interstitial dialog when one shows. optimizeAfterTheFirstRun
 * first writes SP_KEY_AVOID_FIRST_VIDEO_AD false and a task count of 2, so the ad must show and
 * progress must reach 3 of 5. mHome and mAdShown are set inside optimize and only read after it
 * returns.
 */
package tp.rocket.cleaner.view.activity.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ad.sdk.common.config.AdCache;
import base.common.core.util.PrefStore;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.constant.AdScene;
import tp.rocket.cleaner.view.activity.main.MainActivity;
import tp.rocket.cleaner.view.activity.optimize.result.OptResultActivity;

/**
 * Each home tile runs its optimization: the animation screen, the interstitial once the first
 * run is over, then the result with its texts, the native ad and one more finished task.
 */
public class OptActivityTest extends AppTest {
    /**
     * The home activity built by the last optimize call; its task-progress text is checked after
     * the result opens.
     */
    private MainActivity mHome;
    /**
     * Whether the interstitial was up when OptActivity stopped on its own or showed a dialog.
     */
    private boolean mAdShown;

    @Test
    public void virusScanCountsTheInstalledApps() {
        // The virus-scan subtitle counts the package manager's installed applications, with the
        // "款" unit.
        OptResultActivity result = optimizeAfterTheFirstRun(R.id.fl_virus, 2131755665);
        assertEquals("未发现病毒\n已检查应用", text(result, R.id.tv_title));
        assertEquals(installedApps() + "款", text(result, R.id.tv_subtitle));
    }

    @Test
    public void networkBoost() {
        OptResultActivity result = optimizeAfterTheFirstRun(R.id.fl_mail, 2131755320);
        assertEquals("加速完成，网络提升", text(result, R.id.tv_title));
        // The network gain lies from 11 to 20: "1[1-9]" takes 11 to 19, then "20".
        assertTrue(text(result, R.id.tv_subtitle).matches("(1[1-9]|20)%"));
    }

    @Test
    public void batterySaverShowsTheBatteryLevel() {
        // Capacity 66 is set before the screen starts, so the title formats 66 into string
        // 2131755123.
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 66);
        OptResultActivity result = optimizeAfterTheFirstRun(R.id.fl_battery, 2131755124);
        assertEquals("优化完成\n" + result.getString(2131755123, 66), text(result, R.id.tv_title));
        assertTrue(text(result, R.id.tv_subtitle).matches("(1[1-9]|20)%"));
    }

    @Test
    public void memoryClean() {
        OptResultActivity result = optimizeAfterTheFirstRun(R.id.fl_cl, 2131755272);
        assertEquals("已释放内存", text(result, R.id.tv_title));
        // The memory gain lies from 21 to 50: 21 to 29, 30 to 49, or 50.
        assertTrue(text(result, R.id.tv_subtitle).matches("(2[1-9]|[34]\\d|50)%"));
    }

    @Test
    public void phoneSpeedUpCountsTheInstalledApps() {
        OptResultActivity result = optimizeAfterTheFirstRun(R.id.fl_phone, 2131755375);
        assertEquals("已加速" + installedApps() + "款应用\n手机性能提升", text(result, R.id.tv_title));
        assertTrue(text(result, R.id.tv_subtitle).matches("(1[1-9]|20)%"));
    }

    @Test
    public void theFirstRunShowsNoAdAndTheFullCountStays() {
        // No preset here: the first run must show no ad.
        OptResultActivity result = optimize(R.id.fl_cl, 2131755272);
        assertFalse(mAdShown);
        // The read defaults to true, so false proves the run wrote the flag.
        assertFalse(PrefStore.getInstance("rocket_cache").getBoolean("SP_KEY_AVOID_FIRST_VIDEO_AD", true));
        // A fresh install counts 5 finished tasks, the most there are.
        assertEquals(5, PrefStore.getInstance("rocket_cache").getInt("SP_KEY_TASK_COUNT", 5));
        // At 5 of 5 the progress shows power_saved instead of a fraction.
        assertEquals(result.getString(R.string.power_saved), mHome.mHomeTaskProgress.mTvProgress.getText().toString());
    }

    /**
     * An optimization after the first one, with 2 tasks done: the interstitial shows and the
     * result counts the third task, on the home screen too.
     */
    private OptResultActivity optimizeAfterTheFirstRun(int tileId, int actionTitleRes) {
        // Clearing the first-run flag before the home starts lets the interstitial show on this
        // run.
        PrefStore.getInstance("rocket_cache").putBoolean("SP_KEY_AVOID_FIRST_VIDEO_AD", false);
        // 2 tasks done, so the result adds the third and home reads 3/5.
        PrefStore.getInstance("rocket_cache").putInt("SP_KEY_TASK_COUNT", 2);
        OptResultActivity result = optimize(tileId, actionTitleRes);
        assertTrue(mAdShown);
        assertEquals("任务进度 3/5", mHome.mHomeTaskProgress.mTvProgress.getText().toString());
        return result;
    }

    /**
     * Taps the home tile and follows the animation screen, closing the interstitial if one
     * shows, to the result screen it opens.
     */
    private OptResultActivity optimize(int tileId, int actionTitleRes) {
        // The guide flag is committed first so the guide is gone before the tile is tapped.
        PrefStore.getInstance("rocket_cache").commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        mHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until ads for INTERACTION_OPT_RESULT are cached before tapping, so whether the
        // interstitial shows depends on the flags rather than load timing.
        assertTrue(waitFor(() -> AdCache.getInstance().getAds(AdScene.INTERACTION_OPT_RESULT.getAdSceneId()) != null));
        mHome.findViewById(tileId).performClick();
        OptActivity opt = (OptActivity) startNext();
        String actionTitle = opt.getString(actionTitleRes);
        assertNotNull(findText(opt.findViewById(R.id.layout_header_view), actionTitle));
        // The progress text formats the same action title into spu_format_optimizing.
        assertEquals(opt.getString(R.string.spu_format_optimizing, actionTitle), text(opt, R.id.tv_progress));

        // The animation screen either finishes on its own or stays while the interstitial is up;
        // the wait ends on whichever comes first.
        assertTrue(waitFor(() -> opt.isFinishing() || adShowing()));
        mAdShown = adShowing();
        if (mAdShown) {
            // While the ad shows, OptActivity must still be open. Clicking the dialog's "关闭"
            // (close) text is what lets it finish.
            assertFalse(opt.isFinishing());
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
            assertTrue(waitFor(opt::isFinishing));
        }
        OptResultActivity result = (OptResultActivity) startNext();
        assertNotNull(findText(result.findViewById(R.id.layout_header_view), actionTitle));
        // The native ad on the result fills in later, so the test polls for its "广告" label before
        // checking visibility.
        assertTrue(waitFor(() -> findText(result.findViewById(R.id.ad_layout), "广告") != null));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ad_layout).getVisibility());
        return result;
    }

    private static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts as the interstitial only if it is showing and holds a "关闭" text;
        // getLatestDialog is null before any dialog has been shown.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "关闭") != null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int installedApps() {
        // Flags 0 give the plain installed-application list, the count the result subtitles are
        // compared with.
        return RuntimeEnvironment.getApplication().getPackageManager().getInstalledApplications(0).size();
    }
}
