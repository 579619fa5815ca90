package ad.model;

import android.app.Activity;

import com.to.base.common.TLog;
import com.to.external.AdType;
import com.to.external.FingerGuidePaperCallback;

import base.net.http.api.ActionSender;
import lib.sdk.common.event.EventParams;
import lib.sdk.common.util.PrefsStore;
import sdk.core.result.AdError2;

/**
 * External ads (lock screen, live wallpaper): the lock-screen switch, load-error reports and the
 * record of shown ads. Switch and records live in the PrefsStore file, so they outlast the process.
 */
public class ExternalAdManager {
    private static final String KEY_SCREEN_LOCK_SWITCH = "screen_lock_switch";
    private static final String KEY_SHOWN_TIMES = "shown_times_";

    /**
     * The lock-screen page while it is up, null otherwise.
     */
    public static Activity currentActivity;

    private static final ExternalAdManager instance = new ExternalAdManager();

    public static ExternalAdManager getInstance() {
        return instance;
    }

    /**
     * The lock screen is on until the user turns it off in its settings panel.
     */
    public static boolean isScreenLockSwitchOn() {
        return PrefsStore.getBoolean(KEY_SCREEN_LOCK_SWITCH, true);
    }

    public static void setScreenLockSwitch(boolean on) {
        PrefsStore.put(KEY_SCREEN_LOCK_SWITCH, on);
    }

    /**
     * Sends a load failure of an external or in-app native ad as event 9000000040.
     */
    public static void reportAdLoadError(AdError2 error) {
        TLog.d("ExternalAdManager", "reportAdLoadError", error);
        EventParams.EventParamsBuilder builder = new EventParams.EventParamsBuilder();
        builder.setEventId("9000000040");
        builder.setExtra(String.valueOf(error));
        ActionSender.send("", builder.build(), null);
    }

    /**
     * Counts one show of the ad type in the scene; style is the style index, -1 for none.
     */
    public void recordAdShown(String scene, AdType type, int style) {
        String key = KEY_SHOWN_TIMES + scene + "_" + type.getName() + (style >= 0 ? "_" + style : "");
        PrefsStore.put(key, PrefsStore.getInt(key, 0) + 1);
    }

    /**
     * Starts the live-wallpaper guide and returns whether it started. The app ships no wallpaper
     * service, so the guide never starts and the splash goes on at once.
     */
    public boolean initLiveWallPaperServiceByNetImg(Activity activity, FingerGuidePaperCallback callback) {
        return false;
    }
}
