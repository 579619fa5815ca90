/*
 * Tests the rocket launch from the home task tile: the refused launch with no finished tasks, the
 * result screen, the planet-found screen, and the choice of current planet. launch is the shared
 * entry point. It clicks fl_task, waits until the application has a started activity queued and
 * returns that intent with a peek, so the intent stays queued. Coins and planet status are
 * compared on StubServer and in PlanetsDataManager so that server and app are shown to agree.
 * PlanetsActivityTest's row and text helpers are reused to work the planet list.
 */
package tp.rocket.cleaner.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.menu.LottieImages;
import app.monitor.progress.TaskCounter;
import app.planet.ui.PlanetsDataManager;
import base.common.core.util.PrefStore;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.activity.planets.FoundPlanetActivity;
import tp.rocket.cleaner.view.activity.planets.PlanetsActivity;
import tp.rocket.cleaner.view.activity.planets.PlanetsActivityTest;

/**
 * The launch from the home tile, its result and the discovery of a planet. A first start counts 5
 * finished tasks and flies the first rocket (no bonus).
 */
public class RocketLaunchTest extends AppTest {

    /**
     * Taps the task tile and lets the launch run to the result screen; returns its intent.
     */
    static Intent launch(MainActivity home) {
        home.findViewById(R.id.fl_task).performClick();
        // The launch animation plays before any activity starts, so the wait is on the
        // application's started-activity queue rather than a fixed time.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void launchAwardsTheDistanceAsCoinsAndShowsTheResult() {
        MainActivity home = home();
        PlanetsDataManager planets = PlanetsDataManager.getInstance();
        int balance = StubServer.getBalance();

        Intent started = launch(home);
        // 5 of 5 tasks fly 100 at a top speed of 28, counted up as the rocket flies.
        assertEquals("100", ((TextView) home.findViewById(R.id.tv_distance)).getText().toString());
        // The speed value is formatted into text_result_travel_speed, so the check follows the
        // resource's wording.
        assertEquals(home.getString(R.string.text_result_travel_speed, "28"),
                ((TextView) home.findViewById(R.id.tv_rocket_speed)).getText().toString());
        // The coin count on the launch screen is counted up as the rocket flies, so only a
        // positive value is required here.
        assertTrue(Integer.parseInt(((TextView) home.findViewById(R.id.tv_coins)).getText().toString()) > 0);
        // The coins are the distance × 10, on the server and in the app.
        assertTrue(waitFor(() -> StubServer.getBalance() == balance + 1000));
        assertTrue(waitFor(() -> planets.getDistanceCoins() == balance + 1000));

        // This is the activity whose intent launch peeked.
        Activity result = startNext();
        assertEquals(RocketResultActivity.class, result.getClass());
        assertEquals("100", ((TextView) result.findViewById(R.id.tv_result_distance)).getText().toString());
        ImageView planet = result.findViewById(R.id.iv_planet);
        assertEquals(planets.getCurrentPlanetIconRes(), shadowOf(planet.getDrawable()).getCreatedFromResId());
        // The result screen carries a native ad whose layout contains the "广告" (ad) label.
        assertNotNull(findText(result.findViewById(R.id.ad_layout), "广告"));
        // The launch spends the finished tasks, leaving TaskCounter at 0.
        assertEquals(0, TaskCounter.getInstance().getCount());

        // Back home, the launch screen is gone and the energy starts again from 0 of 5.
        result.findViewById(R.id.iv_left).performClick();
        assertTrue(result.isFinishing());
        // The result is handed to home by hand, as RESULT_CANCELED on the intent the launch
        // started.
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        // Home then removes the launch fragment from layout_container_dialog.
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.layout_container_dialog) == null));
        // With 0 of 5 tasks the tile shows start_now.
        assertEquals(home.getString(R.string.start_now),
                ((TextView) home.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void noFinishedTaskRefusesTheLaunch() {
        // With no finished task counted before start, the tap must change nothing on screen.
        PrefStore.getInstance("rocket_cache").putInt("SP_KEY_TASK_COUNT", 0);
        MainActivity home = home();

        home.findViewById(R.id.fl_task).performClick();
        // 1000 ms gives a launch time to begin. The checks then require a toast "请至少完成一个优化任务"
        // (finish at least one optimization task), no launch fragment and no started activity.
        run(1000);
        assertEquals("请至少完成一个优化任务", ShadowToast.getTextOfLatestToast());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.layout_container_dialog));
        assertNull(shadowOf(home.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void fullEnergyDiscoversTheNextPlanet() {
        MainActivity home = home();
        PlanetBean next = null;
        // Takes the first planet in list order with exchangeStatus 0. The server data must hold at
        // least one, or next stays null.
        for (PlanetBean planet : PlanetsDataManager.getInstance().getPlanets()) {
            if (next == null && planet.exchangeStatus == 0) {
                next = planet;
            }
        }
        int id = next.planetId;

        // The roll (1 to 100) wins at or below 20 per task, so 5 tasks always discover.
        launch(home);
        // The result screen starts first, then FoundPlanetActivity for the discovered planet,
        // named as the planet chosen above.
        assertEquals(RocketResultActivity.class, startNext().getClass());
        Activity found = startNext();
        assertEquals(FoundPlanetActivity.class, found.getClass());
        assertEquals(next.planetName, ((TextView) found.findViewById(R.id.tv_title)).getText().toString());
        // Discovery sets status 1 both on StubServer and in the app's copy of the same planet.
        assertTrue(waitFor(() -> StubServer.getPlanetStatus(id) == 1));
        assertTrue(waitFor(() -> PlanetsDataManager.getInstance().findPlanet(id).exchangeStatus == 1));
    }

    @Test
    public void thePlanetAnimationGetsBothFramesOfTheCurrentPlanet() {
        // Planet 4 is made current before the composition is loaded, so the loader fetches that
        // planet's images.
        PlanetsDataManager.getInstance().setCurrentPlanetId(4);
        LottieComposition planet = LottieCompositionFactory.fromAssetSync(
                RuntimeEnvironment.getApplication(), "lottie/planet/data.json").getValue();
        for (LottieImageAsset image : planet.getImages().values()) {
            // Each image asset in the composition must get a bitmap from planetLoader; the asset's
            // file name is the failure message.
            assertNotNull(image.getFileName(), LottieImages.planetLoader().fetchBitmap(image));
        }
    }

    @Test
    public void theChosenPlanetShowsInTheResult() {
        MainActivity home = home();
        // The discovery tile opens the planet list, which is then worked with
        // PlanetsActivityTest's helpers.
        home.findViewById(R.id.fl_discovery).performClick();
        PlanetsActivity planets = (PlanetsActivity) startNext();
        // 金星 is bought, then its action (使用) makes it the current planet.
        PlanetsActivityTest.row(planets, 2).findViewById(R.id.tv_planet_action).performClick();
        // The action on 金星's row opens PlanetExchangeDialog, whose positive button buys it.
        run(100);
        DialogFragment exchange = (DialogFragment) planets.getSupportFragmentManager().findFragmentByTag("PlanetExchangeDialog");
        exchange.getDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(waitFor(() -> PlanetsDataManager.getInstance().isExchanged(2)));
        // After the purchase the same action reads "使用" (use), and this second tap makes 金星
        // current. 水星, current before, falls back to "使用".
        PlanetsActivityTest.row(planets, 2).findViewById(R.id.tv_planet_action).performClick();
        assertEquals("当前星球", PlanetsActivityTest.text(PlanetsActivityTest.row(planets, 2), R.id.tv_planet_action));
        assertEquals("使用", PlanetsActivityTest.text(PlanetsActivityTest.row(planets, 1), R.id.tv_planet_action));
        planets.finish();

        launch(home);
        ImageView planet = startNext().findViewById(R.id.iv_planet);
        // The next launch's result shows the Venus drawable, so the chosen planet carries through
        // to the result screen.
        assertEquals(R.drawable.ic_planet_venus, shadowOf(planet.getDrawable()).getCreatedFromResId());
    }
}
