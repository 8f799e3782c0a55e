package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatcher implementation that will send all work to the main thread.
 *
 * This will provide a thread naive system with a serial execution. This
 * will remove the need to worry about thread safety.
 */
public class MainThreadScheduler implements Dispatcher {
    private static final Dispatcher INSTANCE = new MainThreadScheduler();
    /**
     * Counts tasks that have been enqueued but have not finished. It decides whether running
     * inline would overtake tasks already posted.
     */
    private final AtomicInteger pending = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Deprecated
    public static Dispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * New dispatchers are best.  If you have a use case where you need
     * to write a unique dispatcher, use this.  Otherwise, keep your use
     * case simple and use the instance method.
     * @return Returns a new MainThreadScheduler
     */
    public static Dispatcher newInstance() {
        return new MainThreadScheduler();
    }

    private MainThreadScheduler() {
    }

    /**
     * Returns true to indicate that this scheduler only occurs on
     * one thread (the main thread).
     *
     * @return true
     */
    @Override
    public boolean isSerial() {
        return true;
    }

    /**
     * Pushes a task onto the main thread.  If the current thread is the
     * main thread and no other task is pending, the task is run
     * immediately.  Otherwise, the task is posted to the Android Handler.
     * This will make sure all tasks are executed in an ordered fashion.
     *
     * @param task The task to execute.
     */
    @Override
    public void enqueue(final Task task) {
        // ensure order.
        final int order = pending.incrementAndGet();
        // Runs inline only on the main thread with nothing pending. For example, if one posted
        // task is waiting, order is 2 and this task is posted behind it, which keeps FIFO order.
        if (Looper.myLooper() == Looper.getMainLooper() && order == 1) {
            runAndDecrement(task);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runAndDecrement(task);
                }
            });
        }
    }

    private void runAndDecrement(Task task) {
        task.run();
        // The count drops only after the task has run. A task enqueued from inside a running task
        // therefore sees 2 and is posted, not run re-entrantly.
        pending.decrementAndGet();
    }
}
