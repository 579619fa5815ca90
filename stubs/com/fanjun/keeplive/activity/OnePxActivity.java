// Stand-in for the 1-px activity of the fanjun KeepLive library (not available): a 1x1 px window that finishes once the screen is on.
package com.fanjun.keeplive.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Finishes in onResume if the screen is already interactive, or later when the ACTION_SCREEN_ON
 * broadcast arrives; onCreate registers that receiver and onDestroy unregisters it.
 */
public class OnePxActivity extends Activity {

    private final BroadcastReceiver mScreenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        registerReceiver(mScreenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager.isInteractive()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mScreenOnReceiver);
        super.onDestroy();
    }
}
