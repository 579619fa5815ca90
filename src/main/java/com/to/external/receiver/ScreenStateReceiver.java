package com.to.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.to.base.common.TLog;
import com.to.external.AdTriggerScene;
import com.to.external.activity.ToScreenLockActivity;

import ad.model.ExternalAdManager;

/**
 * Opens the lock-screen page when the screen turns on. Screen on/off are only sent to receivers
 * registered in code; ToSdkManager.init registers this one.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * False while the lock-screen page is up, so a second screen-on does not stack another; the
     * page sets it back when dismissed.
     */
    public static boolean lockScreenAllowed = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        TLog.d("ScreenStateReceiver", action, lockScreenAllowed);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // A page closed with Back leaves the flag unset; a screen-off without the page re-arms it.
            if (ExternalAdManager.currentActivity == null) {
                lockScreenAllowed = true;
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (ExternalAdManager.isScreenLockSwitchOn() && lockScreenAllowed) {
                lockScreenAllowed = false;
                Intent lock = new Intent(context, ToScreenLockActivity.class);
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lock.putExtra("extra_rate_scene", AdTriggerScene.SCREEN_ON.getName());
                lock.putExtra("extra_is_charge", isCharging(context));
                context.startActivity(lock);
            }
        }
    }

    /**
     * Reads the sticky battery broadcast; no broadcast yet counts as not charging.
     */
    public static boolean isCharging(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
