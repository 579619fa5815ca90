package app.planet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.function.network.PlanetBean;

/**
 * Job 31: the planet and coin sync that RocketApp starts.
 */
public class PlanetSyncTest extends AppTest {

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
