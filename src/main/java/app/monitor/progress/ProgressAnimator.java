package app.monitor.progress;

import android.os.Handler;
import android.os.Looper;

import app.monitor.info.RankItem;
import rocket.ui.RocketManager;

public final class ProgressAnimator implements Runnable {
    /**
     * Shared main-looper handler, so every listener callback runs on the main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;
    public boolean running = false;
    public long ticks;
    public long percent;
    public float offsetX, offsetY;

    public ProgressAnimator(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onProgress(ticks, percent);
            listener.onOffset(offsetX, offsetY);
        }
        if (running) {
            // Reposts every 50 ms while running. The values stay fixed until the next start.
            handler.postDelayed(this, 50);
        }
    }

    public void start(int progress, int progressMax) {
        RankItem currentRocketInfo = RocketManager.getInstance().getCurrentRocketInfo();
        float weight = 0;
        if (currentRocketInfo != null) {
            weight = currentRocketInfo.weight;
        }
        running = true;
        // progressMax must be positive. Example: weight 1 with progress 50 of 100 gives percent
        // 150, ticks 45 and offsetY 14.
        percent = (long) ((weight + ((float) progress / progressMax)) * 100);
        ticks = (long) (30f * (weight + ((float) progress / progressMax)));
        // offsetX is always 0.
        offsetX = 0f * ((float) progress / progressMax);
        offsetY = 28f * ((float) progress / progressMax);
        // A start while running replaces the pending post, so one repost chain runs.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 50);
    }

    public void stop() {
        running = false;
        // Removes every pending post of this runnable before the final values are reported.
        handler.removeCallbacks(this);
        if (listener != null) {
            listener.onComplete(percent, offsetY);
        }
    }

    public interface Listener {
        void onProgress(float ticks, float percent);

        void onOffset(float offsetX, float offsetY);

        void onComplete(float percent, float offsetY);
    }
}
