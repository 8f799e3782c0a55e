/*
 * Runs tasks one at a time, in enqueue order, on top of another OperationQueue. The first enqueue
 * on an idle queue marks it running and posts one delegate task that drains; tasks enqueued while
 * that drain runs collect in a pending list, which the drain swaps out batch by batch until it
 * finds none and marks the queue idle. The running flag and pending list change only under this
 * object's lock, so each task is either picked up by the current drain or starts a new one.
 */
package app.task;

import app.util2.Preconditions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SerialQueue implements Dispatcher, Composer, ThreadQueue {
    public static final DirectScheduler DEFAULT_EXECUTOR = new DirectScheduler();
    private final AtomicBoolean running;
    private final AtomicReference<List<Task>> pending;
    private final OperationQueue delegate;
    private static OperationQueue defaultDelegate;

    static void runTask(SerialQueue owner, Task task) {
        owner.drainQueue(task);
    }

    // Runs the given task, then keeps running tasks queued in the meantime until none are left.
    private void drainQueue(Task first) {
        List batch = Collections.singletonList(first);
        // Only the first RuntimeException is kept; later tasks still run, and it is rethrown once
        // the queue goes idle.
        RuntimeException failure = null;

        while (true) {
            Iterator iterator = batch.iterator();

            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }

            synchronized (this) {
                // Swapping to null and clearing running under the same lock as enqueue means a
                // task added afterwards sees running false and starts a new drain.
                batch = this.pending.getAndSet(null);
                if (batch == null) {
                    this.running.set(false);
                    if (failure != null) {
                        throw failure;
                    }
                    return;
                }
            }
        }
    }

    private SerialQueue(OperationQueue delegate, boolean useDefaultDelegate) {
        this.running = new AtomicBoolean();
        this.pending = new AtomicReference<>();
        // Replacement happens only when allowed, a default has been set, and the delegate is a
        // DirectScheduler other than DEFAULT_EXECUTOR; wrapAsSerial passes false to keep the given
        // queue.
        if (useDefaultDelegate && defaultDelegate != null && delegate instanceof DirectScheduler && delegate != DEFAULT_EXECUTOR) {
            delegate = defaultDelegate;
        }

        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public SerialQueue(OperationQueue delegate) {
        this(delegate, true);
    }

    public static void setDefaultDelegate(OperationQueue queue) {
        defaultDelegate = queue;
    }

    /**
     * A dispatcher that already reports serial is returned as is, avoiding a second layer of
     * queuing.
     */
    public static Dispatcher wrapAsSerial(Dispatcher queue) {
        return queue.isSerial() ? queue : new SerialQueue(queue, false);
    }

    public static OperationQueue wrapAsSerialExecutor(OperationQueue executor) {
        return executor.isSerial() ? executor : new SerialQueue(executor);
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    @Override
    public void enqueue(Task task) {
        boolean shouldRunImmediately;
        synchronized (this) {
            if (this.running.compareAndSet(false, true)) {
                shouldRunImmediately = true;
                // An idle queue has no pending list, because drainQueue clears the list before it
                // clears running.
                Preconditions.checkArgument(this.pending.get() == null);
            } else {
                shouldRunImmediately = false;
                List<Task> list = this.pending.get();
                if (list == null) {
                    list = new ArrayList();
                    this.pending.set(list);
                }

                list.add(task);
            }
        }

        if (shouldRunImmediately) {
            this.delegate.enqueue(new AbstractTask(Task.ExecutionMode.NORMAL) {
                @Override
                public void run() {
                    SerialQueue.runTask(SerialQueue.this, task);
                }
            });
        }

    }

    @Override
    public String toString() {
        return "SCRATCHSerialQueue{" + "delegate=" + this.delegate + '}';
    }
}
