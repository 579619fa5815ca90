package app.planet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.function.network.PlanetBean;

/**
 * The planet and coin sync that RocketApp starts. The planet list test checks the
 * statuses and the balance; this, the order and the row after the planets.
 */
public class PlanetSyncTest extends AppTest {

    @Test
    public void startLoadsTheServersPlanetsInItsOrderThenTheMoreRow() {
        PlanetsDataManager manager = PlanetsDataManager.getInstance();
        assertTrue(waitFor(() -> manager.dataLoaded));

        // The server's planets in its order, then the nameless "more" row.
        List<PlanetBean> planets = manager.getPlanets();
        assertEquals(9, planets.size());
        for (int id = 1; id <= 8; id++) {
            assertEquals(id, planets.get(id - 1).planetId);
        }
        assertNull(planets.get(8).planetName);
    }
}
