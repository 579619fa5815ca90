package sdk.common.ui.util;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion, read once from the application at start.
 */
public class DimenUtils {
    /**
     * Accepted size of express ads, in dp.
     */
    public static final float EXPRESS_WIDTH = 300f;
    public static final float EXPRESS_HEIGHT = 250f;

    public static int screenWidth;
    public static int screenHeight;
    private static float sDensity;

    public static void init(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sDensity = metrics.density;
    }

    public static int dp(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / sDensity + 0.5f);
    }
}
