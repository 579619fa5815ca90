package sdk.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.interstitial.AdListenerAdapter;
import ad.interstitial.InterstitialAdManager;
import ad.reward.RewardAdAdapter;
import ad.reward.RewardVideoAdManager;
import ad.sdk.common.config.AdCache;
import ad.view.AdViewContainer;
import ad.view.AdViewHandler;
import sdk.core.result.AdError2;
import sdk.core.result.AdParams;
import stub.backend.StubServer;
import tp.rocket.cleaner.AppTest;
import tp.rocket.cleaner.constant.AdScene;

/**
 * The app's ad facade after the app's start has loaded the ad config from the backend: each kind
 * of ad reaches the app's listeners through the network stand-in its scene names (interstitial
 * TopOn, reward Pangle, native GDT).
 */
public class AdManagerTest extends AppTest {
    private final List<String> mEvents = new ArrayList<>();
    private FragmentActivity mActivity;

    @Before
    public void setUp() {
        assertTrue(waitFor(() -> AdCache.getInstance().getAds(AdScene.NATIVE_OPT_RESULT.getAdSceneId()) != null));
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void interstitialIsReadyShownClickedAndClosed() {
        final InterstitialAdManager[] ready = new InterstitialAdManager[1];
        AdManager.getInstance().loadAd(mActivity, request(AdScene.INTERACTION_OPT_RESULT), new AdListenerAdapter() {
            @Override
            public void onAdReady(InterstitialAdManager manager, AdParams adParams, boolean isReady) {
                ready[0] = manager;
                mEvents.add("ready");
            }

            @Override
            public void onAdShow(AdParams adParams) {
                mEvents.add("show");
            }

            @Override
            public void onAdClicked(AdParams adParams) {
                mEvents.add("click");
            }

            @Override
            public void onAdClose(AdParams adParams) {
                mEvents.add("close");
            }
        });
        idle();
        assertNotNull(ready[0]);

        int reports = StubServer.getReports().size();
        assertTrue(ready[0].tryShow(mActivity));
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(dialog, "广告").performClick();
        findText(dialog, "关闭").performClick();
        idle();
        assertEquals(Arrays.asList("ready", "show", "click", "close"), mEvents);
        assertTrue(waitFor(() -> String.join("", StubServer.getReports().subList(reports, StubServer.getReports().size()))
                .contains("\"event\":\"9000000041\"")));
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        final RewardVideoAdManager[] ready = new RewardVideoAdManager[1];
        AdManager.getInstance().load(mActivity, request(AdScene.REWARD_UNLOCK_ROCKET), new RewardAdAdapter() {
            @Override
            public void onAdReady(RewardVideoAdManager manager, AdParams adParams, boolean isReady) {
                ready[0] = manager;
                mEvents.add("ready");
            }

            @Override
            public void onAdShow(AdParams adParams) {
                mEvents.add("show");
            }

            @Override
            public void onReward(AdParams adParams) {
                mEvents.add("reward");
            }

            @Override
            public void onClosed(AdParams adParams) {
                mEvents.add("closed");
            }
        });
        idle();
        assertNotNull(ready[0]);

        ready[0].show(mActivity);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        idle();
        assertEquals(Arrays.asList("ready", "show", "reward", "closed"), mEvents);
    }

    @Test
    public void nativeAdIsBoundIntoItsContainer() {
        final View[] bound = new View[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId(AdScene.NATIVE_OPT_RESULT.getAdSceneId());
        builder.setDesc(AdScene.NATIVE_OPT_RESULT.getAdSceneDesc());
        builder.setSize(600, 0);
        AdManager.getInstance().loadAd(mActivity, builder.build(), new AdViewHandler() {
            @Override
            public void bindView(View view) {
                mEvents.add("click");
            }

            @Override
            public void bindAd(AdError2 adError) {
                mEvents.add("error " + adError);
            }

            @Override
            public void bindContainer(AdViewContainer container, View layoutView) {
                bound[0] = layoutView;
                mEvents.add("bind");
            }
        });
        idle();
        assertTrue(bound[0] instanceof NativeExpressADView);

        FrameLayout layout = new FrameLayout(mActivity);
        layout.addView(bound[0]);
        mActivity.setContentView(layout);
        idle();
        assertNotNull(findText(bound[0], "广告"));
        bound[0].performClick();
        assertEquals(Arrays.asList("bind", "click"), mEvents);
    }

    @Test
    public void lockScreenUnitFallsBackFromKuaishouToTopOn() {
        final View[] bound = new View[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId("YOUR_AD_UNIT_ID");
        builder.setSize(300, 0);
        AdManager.getInstance().loadAd(mActivity, builder.build(), nativeHandler(bound));
        idle();
        assertTrue(bound[0] instanceof ATNativeAdView);
        assertEquals(Arrays.asList("bind"), mEvents);
    }

    @Test
    public void sceneWithoutConfigGetsMinus9998() {
        final AdError2[] error = new AdError2[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId("no_such_scene");
        AdManager.getInstance().loadAd(mActivity, builder.build(), new AdListenerAdapter() {
            @Override
            public void onAdOpened(AdError2 adError, AdParams adParams) {
                error[0] = adError;
            }
        });
        idle();
        assertEquals("-9998", error[0].code);
    }

    private AdViewHandler nativeHandler(final View[] bound) {
        return new AdViewHandler() {
            @Override
            public void bindView(View view) {
            }

            @Override
            public void bindAd(AdError2 adError) {
                mEvents.add("error " + adError);
            }

            @Override
            public void bindContainer(AdViewContainer container, View layoutView) {
                bound[0] = layoutView;
                mEvents.add("bind");
            }
        };
    }

    private static AdRequest request(AdScene scene) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId(scene.getAdSceneId());
        builder.setDesc(scene.getAdSceneDesc());
        return builder.build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
