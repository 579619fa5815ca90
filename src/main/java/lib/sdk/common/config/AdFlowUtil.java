package lib.sdk.common.config;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.common.config.AdCache;

/**
 * Ad flow settings of the external ads.
 */
public class AdFlowUtil {

    /**
     * Weights of the five lock-screen ad layouts, in layout order, from the ad config; null while
     * it sets none. A new list each call: the caller rewrites it.
     */
    public static List<Integer> getAdProportion() {
        List<Integer> proportion = AdCache.getInstance().getConfig().lockAdProportion;
        return proportion == null ? null : new ArrayList<>(proportion);
    }
}
