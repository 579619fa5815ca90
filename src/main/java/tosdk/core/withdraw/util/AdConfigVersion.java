package tosdk.core.withdraw.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The click guard of the home drawer, the planet and rocket lists and the native ads, and value
 * helpers.
 */
public class AdConfigVersion {
    /**
     * Two taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static long sLastClickTime = -FAST_CLICK_INTERVAL;
    /**
     * Points per unit of cash, as the withdraw account last reported it.
     */
    private static String sRatio;

    /**
     * True when this tap follows the previous one within FAST_CLICK_INTERVAL.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    /**
     * Today's date as yyyyMMdd, the stamp of an ad plan that carries none.
     */
    public static int getVersion() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public static void setRatio(String ratio) {
        sRatio = ratio;
    }

    /**
     * 0 for an empty or unreadable amount.
     */
    public static double parseAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0;
        }
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0 for empty or unreadable points; a decimal value is cut to its whole part.
     */
    public static int parsePoints(String points) {
        return (int) parseAmount(points);
    }
}
