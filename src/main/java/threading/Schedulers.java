package threading;

import app.task.MainThreadScheduler;
import app.task.OperationQueue;

/**
 * The queues that screens hand to observeOn.
 */
public final class Schedulers {
    private Schedulers() {
    }

    /** A new serial queue on the main thread, for work that touches views. */
    public static OperationQueue mainThread() {
        return MainThreadScheduler.newInstance();
    }
}
