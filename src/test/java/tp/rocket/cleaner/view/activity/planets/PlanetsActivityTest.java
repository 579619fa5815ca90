/*
 * Tests PlanetsActivity, opened from the home discovery tile: the one-time guide, one row per
 * planet built from StubServer status, the detail dialog and the coin exchange. open, row and text
 * are public static so other tests can drive the same screen. row finds a planet's adapter
 * position through PlanetsDataManager, scrolls to it and lets layout run before taking the view
 * holder. Exchange results are checked in three places that must agree: StubServer,
 * PlanetsDataManager, and the on-screen coin count and row action.
 */
package tp.rocket.cleaner.view.activity.planets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.planet.ui.PlanetsDataManager;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.R;
import tp.rocket.cleaner.view.widget.PlanetView;

/**
 * The planet list from the home tile, its details and the exchange for coins. The
 * server: 水星 (1) exchanged and current, 金星 (2, 2000) and 地球 (3, 3000) discovered, 4 to 8
 * undiscovered, 2000 coins.
 */
public class PlanetsActivityTest extends AppTest {

    public static PlanetsActivity open() {
        home().findViewById(R.id.fl_discovery).performClick();
        Activity planets = startNext();
        // The class is checked before the cast so a wrong screen fails as an assertion rather than
        // a ClassCastException.
        assertEquals(PlanetsActivity.class, planets.getClass());
        return (PlanetsActivity) planets;
    }

    /**
     * The laid-out row of a planet.
     */
    public static View row(PlanetsActivity activity, int planetId) {
        PlanetsDataManager manager = PlanetsDataManager.getInstance();
        // The position is the list index of the object findPlanet returns; if the list does not
        // contain it, indexOf gives -1.
        int position = manager.getPlanets().indexOf(manager.findPlanet(planetId));
        RecyclerView list = activity.findViewById(R.id.rv_planets);
        // scrollToPosition only binds the row after a layout pass, which run(100) allows. Without
        // it findViewHolderForAdapterPosition can return null for rows off screen.
        list.scrollToPosition(position);
        run(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachPlanetWithItsActionAndTheGuideOnce() {
        PlanetsActivity activity = open();
        // 1000 ms lets the guide appear before it is checked.
        run(1000);
        // The one-time guide over the coins and the second row.
        View guide = activity.findViewById(R.id.function_guide_view);
        // isShown also requires every ancestor to be visible, unlike getVisibility on the guide
        // alone.
        assertTrue(guide.isShown());
        assertEquals(activity.getString(R.string.guide_planet), text(guide, R.id.tv_content));
        // Tapping the guide's action confirms it, which is what later keeps it away.
        guide.findViewById(R.id.tv_action).performClick();
        run(500);
        assertFalse(guide.isShown());

        // The coin count on screen must equal the server balance, 2000 at the start.
        assertEquals(String.valueOf(StubServer.getBalance()), text(activity.getWindow().getDecorView(), R.id.tv_coins));
        // By the server's status: undiscovered, discovered, exchanged; 水星 is the current one.
        String[] actions = {"未发现", "兑换", "使用"};
        for (int id = 1; id <= 8; id++) {
            View row = row(activity, id);
            int status = StubServer.getPlanetStatus(id);
            assertEquals(PlanetsDataManager.getInstance().findPlanet(id).planetName, text(row, R.id.tv_planet_name));
            // actions is indexed by server status 0 to 2; planet 1 reads "当前星球" (current planet)
            // instead. For 金星, status 1 gives "兑换" (exchange).
            assertEquals(id == 1 ? "当前星球" : actions[status], text(row, R.id.tv_planet_action));
            PlanetView image = row.findViewById(R.id.planet_view);
            // Undiscovered planets hide their image and price.
            assertEquals(status > 0, image.isShown());
            assertEquals(status > 0, row.findViewById(R.id.tv_planet_price).isShown());
            if (status > 0) {
                // The planet image is set after the row binds, so the test polls for its drawable.
                assertTrue(waitFor(() -> image.planetImage.getDrawable() != null));
                int price = PlanetsDataManager.getInstance().findPlanet(id).exchangeGold;
                // The price shows with the "金币" (coins) unit, such as "2000金币" for 金星.
                assertEquals(price + "金币", text(row, R.id.tv_planet_price));
            }
        }

        // Gone for good once confirmed.
        activity.finish();
        // A new PlanetsActivity after finishing must not show the guide once it has been
        // confirmed.
        PlanetsActivity again = open();
        run(1000);
        assertFalse(again.findViewById(R.id.function_guide_view).isShown());
    }

    @Test
    public void scrollingBeforeTheGuideKeepsItForTheNextVisit() {
        PlanetsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_planets);
        // Scrolls to the last row, getItemCount() - 1, before the guide has been confirmed.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(1000);
        assertFalse(activity.findViewById(R.id.function_guide_view).isShown());

        activity.finish();
        PlanetsActivity again = open();
        run(1000);
        // The guide was hidden by the scroll, never confirmed, so the next visit shows it again.
        assertTrue(again.findViewById(R.id.function_guide_view).isShown());
    }

    @Test
    public void tapOnADiscoveredPlanetShowsItsDetailsOnAnUndiscoveredOneOnlyToasts() {
        PlanetsActivity activity = open();
        // Planet 4 is undiscovered: the tap only toasts "星球未发现~" (planet not discovered) and opens
        // no PlanetInfoDialog.
        row(activity, 4).performClick();
        run(100);
        assertEquals("星球未发现~", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlanetInfoDialog"));

        // A tap within half a second of the last one is dropped.
        run(500);
        // The ratio is set on the app's copy before the tap so the dialog reads 0.3.
        PlanetsDataManager.getInstance().findPlanet(3).qualityRatio = 0.3f;
        row(activity, 3).performClick();
        run(100);
        DialogFragment details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlanetInfoDialog");
        assertEquals("地球", text(details.getDialog().getWindow().getDecorView(), R.id.tv_title));
        // Ratios round up to tenths: a ratio of 0.3 fills 30.
        assertEquals(30, ((ProgressBar) details.getDialog().findViewById(R.id.progress_bar_2)).getProgress());
    }

    @Test
    public void exchangeLowersTheBalanceOnTheServerAndInTheApp() {
        PlanetsActivity activity = open();
        int balance = StubServer.getBalance();
        row(activity, 2).findViewById(R.id.tv_planet_action).performClick();
        run(100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlanetExchangeDialog");
        View content = dialog.getDialog().getWindow().getDecorView();
        // The confirm text formats the price and the name: 2000 coins for 金星.
        assertEquals("确定花费2000金币兑换金星吗？", text(content, R.id.tv_content));

        content.findViewById(R.id.tv_positive).performClick();
        // The success toast "金星 兑换成功" (exchange succeeded) comes after the server call, so the
        // test waits on it.
        assertTrue(waitFor(() -> "金星 兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        // 2000 is taken from the balance on the server, in PlanetsDataManager and on screen. The
        // planet's server status becomes 2, and its row now reads "使用".
        assertEquals(balance - 2000, StubServer.getBalance());
        assertEquals(2, StubServer.getPlanetStatus(2));
        assertEquals(balance - 2000, PlanetsDataManager.getInstance().getDistanceCoins());
        assertEquals(String.valueOf(balance - 2000), text(activity.getWindow().getDecorView(), R.id.tv_coins));
        assertEquals("使用", text(row(activity, 2), R.id.tv_planet_action));
    }

    @Test
    public void tooFewCoinsRefuseTheExchange() {
        PlanetsActivity activity = open();
        int balance = StubServer.getBalance();
        // Precondition: the balance is below 地球's price of 3000.
        assertTrue(balance < 3000);
        row(activity, 3).findViewById(R.id.tv_planet_action).performClick();
        run(100);
        // The refusal toasts "金币不足~" (not enough coins), opens no dialog and leaves the server
        // balance unchanged.
        assertEquals("金币不足~", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlanetExchangeDialog"));
        assertEquals(balance, StubServer.getBalance());
    }
}
