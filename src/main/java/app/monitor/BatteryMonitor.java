/*
 * Polls the battery percentage every five minutes on one background thread and tells a single
 * listener when the level falls below a threshold in LEVELS. The shared INSTANCE starts the
 * schedule when the class is initialised. checkLevel, run by the scheduler or by setListener,
 * compares each reading with lastLevel before overwriting it. Both methods lock the instance, so a
 * scheduled check and a listener change do not interleave.
 */
package app.monitor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.lib.common.base.BaseApplication;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import base.util.core.concurrent.ThreadFactoryBuilder;

/**
 * 电池电量监控<br>
 */
public class BatteryMonitor implements Runnable {
    /**
     * Thresholds in descending order. checkLevel reports only the first one crossed, so a drop
     * from 85 to 35 reports 80 and not 60 or 40.
     */
    public static final int[] LEVELS = {100, 80, 60, 40, 20, 0};
    public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    public ScheduledExecutorService executor = null;
    /**
     * Starts at 0, so the first check can cross no positive threshold and reports nothing.
     */
    public int lastLevel = 0;
    public Listener listener = null;

    public BatteryMonitor() {
        if (executor != null) {
            return;
        }
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        builder.setNameFormat("heart_beat-pool-%d");
        ThreadFactory namedThreadFactory = builder.build();
        executor = new ScheduledThreadPoolExecutor(1, namedThreadFactory);
        // The first run is immediate, then one every five minutes; the listener is called on this
        // pool thread.
        executor.scheduleAtFixedRate(this, 0, 5, TimeUnit.MINUTES);
    }

    public static BatteryMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        checkLevel();
    }

    public synchronized void checkLevel() {
        int level = getBatteryLevel();
        int crossedLevel = 0;
        for (int threshold : LEVELS) {
            if (lastLevel >= threshold && level < threshold) {
                crossedLevel = threshold;
                break;
            }
        }
        if (crossedLevel > 0 && listener != null) {
            listener.onLevelChanged(crossedLevel);
        }
        lastLevel = level;
    }

    public int getBatteryLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) BaseApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);
            int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // A capacity of 0 is treated as unavailable and falls back to the broadcast reading.
            if (batteryLevel != 0) {
                return batteryLevel;
            }
        }
        return getBatteryLevelFromIntent();
    }

    @SuppressWarnings("ConstantConditions")
    public int getBatteryLevelFromIntent() {
        // A null receiver returns the sticky battery broadcast without registering anything.
        Intent batteryIntent = new ContextWrapper(BaseApplication.getInstance()).registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) return 0;
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the raw level to a percentage, e.g. level 3 with scale 5 gives 60.
        return level * 100 / scale;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
        checkLevel();
        // Delivers the current percentage, such as 73, rather than a crossed threshold.
        this.listener.onLevelChanged(lastLevel);
    }

    public interface Listener {
        void onLevelChanged(int newLevel);
    }
}
