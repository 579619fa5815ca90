package sdk.core.load.util;

import com.to.tosdk.helper.SplashAdHelper;

/**
 * Clears the splash state once the cold-start splash page leaves.
 */
public class SdkCleaner {

    /**
     * Drops a Home/Recents flag raised while the cold-start splash was up, so the page that
     * follows it does not open the hot-start splash at once.
     */
    public static void clean() {
        SplashAdHelper.setSplashPending(false);
    }
}
