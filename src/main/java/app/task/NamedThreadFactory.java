/*
 * Makes threads named from a prefix and a per-factory counter, each set to one fixed priority.
 */
package app.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates prioritized threads with names based on a prefix and an auto incrementing count.
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so the prefix worker gives worker-1, worker-2 and so on; each factory instance
     * counts on its own.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final int priority;
    private final String namePrefix;

    public NamedThreadFactory(int priority, String namePrefix) {
        this.priority = priority;
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable task) {
        final String id = namePrefix + "-" + threadCounter.getAndIncrement();
        final Thread thread = new Thread(task, id);
        thread.setPriority(priority);
        return thread;
    }
}
