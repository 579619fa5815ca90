package app.planet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import base.common.core.util.PrefStore;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.activity.main.MainActivity;

/**
 * Job 31: the planet and coin sync that RocketApp starts.
 */
public class PlanetSyncTest extends AppTest {

    /**
     * Robolectric keeps the app's singletons from one test to the next while it starts the app
     * anew for each: this empties the planet store as a new process has it, so that the next
     * start loads it again. Test classes that use the store call it before and after each test.
     */
    @BeforeClass
    public static void forgetPlanets() {
        PlanetsDataManager.getInstance().dataLoaded = false;
        PlanetsDataManager.getInstance().planets.clear();
    }

    @After
    public void forgetPlanetsAfter() {
        forgetPlanets();
    }

    /**
     * Home as the splash opens it for a user past the first-run guide, once the start-up sync is
     * done.
     */
    public static MainActivity home() {
        PrefStore.getStore("rocket_cache").commitBoolean("SP_KEY_NEWS_USER_GUIDE", true);
        assertTrue(waitFor(() -> PlanetsDataManager.getInstance().dataLoaded));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startLoadsTheServersPlanetsAndCoins() {
        PlanetsDataManager manager = PlanetsDataManager.getInstance();
        assertTrue(waitFor(() -> manager.dataLoaded));

        // The server's planets in its order, then the nameless "more" row.
        List<PlanetBean> planets = manager.getPlanets();
        assertEquals(9, planets.size());
        for (int id = 1; id <= 8; id++) {
            assertEquals(id, planets.get(id - 1).planetId);
            assertEquals(StubServer.getPlanetStatus(id), planets.get(id - 1).exchangeStatus);
        }
        assertNull(planets.get(8).planetName);
        assertEquals(StubServer.START_BALANCE, manager.getDistanceCoins());
    }
}
