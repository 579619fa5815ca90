/*
 * Exercises AdManager's interstitial path against the ad config the app's start-up fetched from
 * StubServer. Each test waits until AdCache holds the ads of the INTERACTION_OPT_RESULT scene,
 * builds an AdRequest from the scene's id and description, and loads an interstitial into a bare
 * FragmentActivity whose listener records the callbacks. One test clicks the ad and then its close
 * control in the shown dialog and looks for the click report among the server's reports. The other
 * turns on skipAd in the shared config and checks the ids each callback carries.
 */
package sdk.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.interstitial.AdListenerAdapter;
import ad.interstitial.InterstitialAdManager;
import ad.sdk.common.config.AdCache;
import sdk.core.result.AdParams;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.constant.AdScene;

/**
 * The app's ad facade after the app's start has loaded the ad config from the backend: what no
 * screen test reaches, a click on an ad, goes to the app's listener and is reported to the backend.
 */
public class AdManagerTest extends AppTest {

    @Test
    public void interstitialClickIsReported() {
        // A load before the config arrives would find no ads for the scene, so waitFor runs the
        // looper until the start-up fetch has filled the cache.
        assertTrue(waitFor(() -> AdCache.getInstance().getAds(AdScene.INTERACTION_OPT_RESULT.getAdSceneId()) != null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous listener hand the manager back to the test.
        final InterstitialAdManager[] ready = new InterstitialAdManager[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId(AdScene.INTERACTION_OPT_RESULT.getAdSceneId());
        builder.setDesc(AdScene.INTERACTION_OPT_RESULT.getAdSceneDesc());
        AdManager.getInstance().loadInterstitialAd(activity, builder.build(), new AdListenerAdapter() {
            @Override
            public void onAdReady(InterstitialAdManager manager, AdParams adParams, boolean isCache) {
                ready[0] = manager;
            }

            @Override
            public void onAdClicked(AdParams adParams) {
                events.add("click");
            }

            @Override
            public void onAdClose(AdParams adParams) {
                events.add("close");
            }
        });
        // The load completes through posted work, so the looper is idled before ready is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ready[0]);

        // The reports present before the show are counted so that only those this click adds are
        // searched.
        int reports = StubServer.getReports().size();
        assertTrue(ready[0].tryShow(activity));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's views are found by their text; clicking the "广告" view counts as an ad
        // click, and "关闭" closes the dialog, so the events must come in that order.
        findText(dialog, "广告").performClick();
        findText(dialog, "关闭").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("click", "close"), events);
        // The new reports are joined and searched for the click's event id, with waitFor because
        // they may arrive only after later looper runs.
        assertTrue(waitFor(() -> String.join("", StubServer.getReports().subList(reports, StubServer.getReports().size()))
                .contains("\"event\":\"9000000042\"")));
    }

    @Test
    public void skipModeGivesTheSlotsAdIdAndTheRequestId() {
        assertTrue(waitFor(() -> AdCache.getInstance().getAds(AdScene.INTERACTION_OPT_RESULT.getAdSceneId()) != null));
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<AdParams> params = new ArrayList<>();
        final InterstitialAdManager[] ready = new InterstitialAdManager[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId(AdScene.INTERACTION_OPT_RESULT.getAdSceneId());
        builder.setDesc(AdScene.INTERACTION_OPT_RESULT.getAdSceneDesc());
        // The ad config as the backend sends it with skipAd on: the ad is ready and closes at once.
        AdCache.getInstance().getConfig().skipAd = true;
        try {
            AdManager.getInstance().loadInterstitialAd(activity, builder.build(), new AdListenerAdapter() {
                @Override
                public void onAdReady(InterstitialAdManager manager, AdParams adParams, boolean isCache) {
                    ready[0] = manager;
                    params.add(adParams);
                    // Showing from onAdReady with skipAd on closes the ad at once, so onAdClose
                    // runs within the load call and params already has both entries when it
                    // returns.
                    manager.tryShow(activity);
                }

                @Override
                public void onAdClose(AdParams adParams) {
                    params.add(adParams);
                }
            });
        } finally {
            AdCache.getInstance().getConfig().skipAd = false;
        }
        assertEquals(2, params.size());
        for (AdParams adParams : params) {
            // Both callbacks must carry the scene description as the ad id and the request id of
            // the manager's sdkAd.
            assertEquals(AdScene.INTERACTION_OPT_RESULT.getAdSceneDesc(), adParams.getAdId());
            assertEquals(ready[0].sdkAd.getRequestId(), adParams.getRequestId());
        }
    }
}
