/*
 * setNameFormat stores the format, and build() captures it, so a later setter call does not change
 * a factory that is already built. Each built factory has its own counter starting at 0. Thread
 * creation is left to the default factory; only the thread's name is changed.
 */
package base.util.core.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds a ThreadFactory whose threads are named by a format with one %d, the thread's number.
 */
public class ThreadFactoryBuilder {
    private String mNameFormat;

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        mNameFormat = nameFormat;
        return this;
    }

    public ThreadFactory build() {
        final String nameFormat = mNameFormat;
        final AtomicInteger count = new AtomicInteger();
        final ThreadFactory backing = Executors.defaultThreadFactory();
        return runnable -> {
            Thread thread = backing.newThread(runnable);
            if (nameFormat != null) {
                // The counter advances only when a format is set; with "worker-%d" the threads are
                // named worker-0, worker-1, and so on.
                thread.setName(String.format(nameFormat, count.getAndIncrement()));
            }
            return thread;
        };
    }
}
