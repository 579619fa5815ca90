package lib.sdk.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ad flow settings of the external ads.
 */
public class AdFlowUtil {

    /**
     * Weights of the five lock-screen ad layouts, in layout order. The app has no remote flow
     * config, so every layout gets the same weight. A new list each call: the caller rewrites it.
     */
    public static List<Integer> getAdProportion() {
        return new ArrayList<>(Arrays.asList(20, 20, 20, 20, 20));
    }
}
