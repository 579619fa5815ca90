/*
 * Repeats a fixed progress and speed report to a listener every 50 ms on the main thread until
 * stopped. start derives the values from the current rocket's weight and a progress ratio, then
 * begins the repost chain. run reports and reposts while running is set, and stop ends the chain
 * and sends the final totals through onComplete.
 */
package app.monitor.progress;

import android.os.Handler;
import android.os.Looper;

import app.monitor.info.RankItem;
import rocket.ui.RocketManager;

public final class ProgressAnimator implements Runnable {
    /**
     * Static, so every animator posts to the same main-thread handler; removeCallbacks(this)
     * clears only this animator's posts.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;
    public boolean running = false;
    public long startDistance;
    public long totalDistance;
    public float startSpeed, totalSpeed;

    public ProgressAnimator(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onProgress(startDistance, totalDistance);
            listener.onSpeed(startSpeed, totalSpeed);
        }
        if (running) {
            handler.postDelayed(this, 50);
        }
    }

    public void start(int progress, int progressMax) {
        RankItem currentRocketInfo = RocketManager.getInstance().getCurrentRocketInfo();
        float weight = 0;
        if (currentRocketInfo != null) {
            // Without current rocket info the weight stays 0, e.g. progress 30 of 100 gives
            // totalDistance 30, startDistance 9 and totalSpeed 8.4.
            weight = currentRocketInfo.weight;
        }
        running = true;
        // progressMax must be positive. Example: weight 1 with progress 50 of 100 gives
        // totalDistance 150, startDistance 45 and totalSpeed 14.
        totalDistance = (long) ((weight + ((float) progress / progressMax)) * 100);
        startDistance = (long) (30f * (weight + ((float) progress / progressMax)));
        // startSpeed is always 0.
        startSpeed = 0f * ((float) progress / progressMax);
        totalSpeed = 28f * ((float) progress / progressMax);
        // A start while running replaces the pending post, so one repost chain runs.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 50);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
        if (listener != null) {
            // Reports the totals from the last start; before any start they are 0.
            listener.onComplete(totalDistance, totalSpeed);
        }
    }

    public interface Listener {
        void onProgress(float startDistance, float totalDistance);

        void onSpeed(float startSpeed, float totalSpeed);

        void onComplete(float totalDistance, float totalSpeed);
    }
}
