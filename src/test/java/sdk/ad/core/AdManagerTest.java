package sdk.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.nativead.api.ATNativeAdView;
import com.lib.common.base.BaseApplication;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
import tp.rocket.cleaner.constant.AdScene;

/**
 * The app's ad facade with the ad config of stubs/backend: each kind of ad reaches the app's
 * listeners through the network stand-in its scene names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdManagerTest {
    private final List<String> mEvents = new ArrayList<>();
    private FragmentActivity mActivity;

    @Before
    public void setUp() throws IOException {
        try (InputStream in = AdManagerTest.class.getResourceAsStream("/stub/backend/ad_config.json")) {
            AdCache.getInstance().update(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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

        assertTrue(ready[0].tryShow(mActivity));
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(dialog, "广告").performClick();
        findText(dialog, "关闭").performClick();
        idle();
        assertEquals(Arrays.asList("ready", "show", "click", "close"), mEvents);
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
    public void fallbackSkipsUnknownNetworksAndFailedLoads() {
        AdCache.getInstance().update("{\"scenes\": {\"s1\": ["
                + "{\"code\": \"4\", \"primaryText\": \"x\"},"
                + "{\"code\": \"3\", \"title\": \"1110000001\", \"primaryText\": \"\"},"
                + "{\"code\": \"3\", \"title\": \"1110000001\", \"primaryText\": \"7000000009\"}]}}");
        final View[] bound = new View[1];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId("s1");
        AdManager.getInstance().loadAd(mActivity, builder.build(), nativeHandler(bound));
        idle();
        assertTrue(bound[0] instanceof NativeExpressADView);
        assertEquals(Arrays.asList("bind"), mEvents);
    }

    @Test
    public void sceneWithoutConfigGetsMinus9998() {
        final AdError2[] error = new AdError2[2];
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setId("no_such_scene");
        AdManager.getInstance().loadAd(mActivity, builder.build(), new AdListenerAdapter() {
            @Override
            public void onAdOpened(AdError2 adError, AdParams adParams) {
                error[0] = adError;
            }
        });
        AdManager.getInstance().loadAd(mActivity, builder.build(), new AdViewHandler() {
            @Override
            public void bindView(View view) {
            }

            @Override
            public void bindAd(AdError2 adError) {
                error[1] = adError;
            }

            @Override
            public void bindContainer(AdViewContainer container, View layoutView) {
            }
        });
        idle();
        assertEquals("-9998", error[0].code);
        assertEquals("-9998", error[1].code);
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

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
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
