package tosdk.core.withdraw.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remote switches and value helpers. The switches are the review-mode locks of the home drawer,
 * the planet list and the rocket list; the config the app receives does not set them, so they
 * stay off and every screen works.
 */
public class AdConfigVersion {
    /**
     * Two taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static boolean sAdFree = false;
    private static boolean sLocked = false;
    private static boolean sEnabled = false;
    private static long sLastClickTime = -FAST_CLICK_INTERVAL;
    /**
     * Points per unit of cash, as the withdraw account last reported it.
     */
    private static String sRatio;

    public static boolean isAdFree() {
        return sAdFree;
    }

    public static boolean isLocked() {
        return sLocked;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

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
