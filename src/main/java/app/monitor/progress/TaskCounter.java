/*
 * Keeps a task count capped at 5 in the rocket_cache preference store and pushes each reset and
 * increment to one listener.
 */
package app.monitor.progress;

import base.common.core.util.PrefStore;

public final class TaskCounter {
    public static final TaskCounter instance = new TaskCounter();
    public PrefStore store;
    public CountListener listener;

    public TaskCounter() {
        store = PrefStore.getInstance("rocket_cache");
    }

    public static TaskCounter getInstance() {
        return instance;
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
        // Pushes the stored count at once so the listener starts in sync.
        listener.onCountChanged(getCount());
    }

    public void reset() {
        store.putInt("SP_KEY_TASK_COUNT", 0);
        if (listener != null) {
            listener.onCountChanged(0);
        }
    }

    public int getCount() {
        // A count that was never written reads as 5, the cap.
        return store.getInt("SP_KEY_TASK_COUNT", 5);
    }

    public void increment() {
        // At the cap the stored value stays 5, e.g. 4 becomes 5 and 5 stays 5.
        int count = Math.min(getCount() + 1, 5);
        store.putInt("SP_KEY_TASK_COUNT", count);
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    public interface CountListener {
        void onCountChanged(int count);
    }
}
