/*
 * Checks that AdPlan reads its JSON fields and that findAdConfig returns the config for a trigger
 * condition. It also checks that pickAd chooses types and styles in proportion to their weights
 * and still does so after a JSON round trip.
 */
package ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.to.external.AdStyle;
import com.to.external.AdType;

import org.junit.Test;

import java.util.EnumMap;
import java.util.Map;

import tp.rocket.cleaner.AppTest;

/**
 * The external-ad plan: parsing and the weighted choice of ad type and style.
 */
public class AdPlanTest extends AppTest {

    @Test
    public void planParsesAndPicksByWeight() {
        AdPlan plan = AdPlan.fromJson("{\"planId\": \"p1\", \"isKeepAlive\": true, \"intervalSeconds\": 60,"
                + " \"adConfigList\": ["
                + "{\"triggerCondition\": 1, \"adType\": {\"interactionAd\": 1, \"nativeAd\": 3},"
                + " \"adStyle\": {\"coin\": 1, \"redPacket\": 0}},"
                + "{\"triggerCondition\": 2, \"adType\": {\"splashAd\": 1}, \"adStyle\": {\"coin\": 1}}]}");
        assertEquals("p1", plan.planId);
        assertTrue(plan.isKeepAlive);
        assertEquals(60, plan.getIntervalSeconds());

        Map<AdType, Integer> counts = new EnumMap<>(AdType.class);
        // With weights of 1 and 3, 600 picks expect about 150 interaction ads and 450 native ads.
        // The test only demands more than twice as many native ads, which leaves room for chance.
        for (int i = 0; i < 600; i++) {
            // The redPacket weight is 0, so a native pick must always get COIN.
            AdConfig choice = plan.findAdConfig(1).pickAd();
            counts.merge(choice.type, 1, Integer::sum);
            // Only a native ad has a style.
            assertEquals(choice.type == AdType.NATIVE_AD ? AdStyle.COIN : null, choice.style);
        }
        assertEquals(2, counts.size());
        // Weights 1 : 3.
        assertTrue(counts.toString(), counts.get(AdType.NATIVE_AD) > 2 * counts.get(AdType.INTERACTION_AD));
        assertEquals(AdType.SPLASH_AD, plan.findAdConfig(2).pickAd().type);
        // No config has trigger 3, so the lookup gives null.
        assertNull(plan.findAdConfig(3));
    }

    @Test
    public void planWithoutStyleWeightsIsWrittenAndReadBack() {
        AdPlan plan = AdPlan.fromJson("{\"planId\": \"p2\","
                + " \"adConfigList\": [{\"triggerCondition\": 4, \"adType\": {\"nativeAd\": 1}}]}");
        // The plan has no adStyle weights, and after toJson and fromJson the native pick still has
        // a null style.
        AdPlan copy = AdPlan.fromJson(plan.toJson());
        assertEquals("p2", copy.planId);
        AdConfig choice = copy.findAdConfig(4).pickAd();
        assertEquals(AdType.NATIVE_AD, choice.type);
        assertNull(choice.style);
    }
}
