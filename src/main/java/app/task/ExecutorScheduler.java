/*
 * Runs each task on one of two fixed thread pools, chosen by the task's execution mode: NORMAL on
 * normal-priority threads and BACKGROUND on minimum-priority threads, each pool with threadCount
 * threads. A task that throws is logged, and the throwable is then rethrown on the Android main
 * thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.Preconditions;
import logging.Logger;

public class ExecutorScheduler implements OperationQueue, ThreadQueue, TaskQueue, Dispatcher {
    private final ExecutorService[] executors;
    private final Handler mainHandler;
    private final boolean serial;

    public ExecutorScheduler(int threadCount, String threadPrefix) {
        // The pool array is indexed by mode ordinal, so it holds only if ExecutionMode has exactly
        // the two constants filled in below.
        Preconditions.checkArgument(Task.ExecutionMode.values().length == 2);
        executors = new ExecutorService[Task.ExecutionMode.values().length];
        executors[Task.ExecutionMode.NORMAL.ordinal()] = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory(Thread.NORM_PRIORITY, threadPrefix));
        executors[Task.ExecutionMode.BACKGROUND.ordinal()] = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory(Thread.MIN_PRIORITY, threadPrefix));
        mainHandler = new Handler(Looper.getMainLooper());
        // Reports serial only for a thread count of 1; with threadCount 3, each pool runs up to 3
        // tasks at once.
        serial = threadCount == 1;
    }

    @Override
    public boolean isSerial() {
        return serial;
    }

    @Override
    public void enqueue(final Task task) {
        final ExecutorService executor = executors[task.getMode().ordinal()];
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    Logger.error(ExecutorScheduler.class.getName(), "An error occurred while executing a task on the OperationQueue.", e);
                    // there's a good chance this did not happen on the main thread but oh well.
                    // Throw it into the main thread so it will surely application crash.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException("An error occurred while executing a task on the OperationQueue. We will now crash, bye bye!", e);
                        }
                    });
                }
            }
        });
    }
}
