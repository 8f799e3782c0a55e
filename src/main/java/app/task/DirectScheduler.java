package app.task;

import java.io.Serializable;

/**
 * Runs every task synchronously on the thread that calls enqueue, before enqueue returns.
 */
public class DirectScheduler implements Serializable, OperationQueue, ThreadQueue, TaskQueue, Dispatcher {
    private static final DirectScheduler INSTANCE = new DirectScheduler();

    /**
     * Returns the provided TaskQueue or the default if queue is null.
     * @param queue The queue to evaluate.
     * @return A non-null TaskQueue.
     */
    public static TaskQueue orDefaultQueue(TaskQueue queue) {
        // A null queue falls back to the shared direct instance. SimpleTask relies on this for its
        // defaults.
        return queue != null ? queue : getInstance();
    }

    /**
     * Returns an instance of the direct scheduler.
     */
    public static DirectScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the provided Dispatcher or the default if scheduler is null.
     * @param scheduler The scheduler to evaluate.
     * @return A non-null Dispatcher.
     */
    public static Dispatcher orDefaultScheduler(Dispatcher scheduler) {
        return scheduler != null ? scheduler : getInstance();
    }

    @Override
    public boolean isSerial() {
        // Not serial: tasks run on whichever thread calls enqueue, possibly several at once.
        return false;
    }

    @Override
    public void enqueue(Task task) {
        task.run();
    }
}
