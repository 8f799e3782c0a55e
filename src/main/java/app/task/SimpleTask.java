/*
 * Task base that falls back to DirectScheduler when the queue or dispatcher is missing.
 */
package app.task;

public abstract class SimpleTask<T> extends BaseTask<T> {
    public SimpleTask(TaskQueue queue, Dispatcher callbackExecutor) {
        super(DirectScheduler.orDefaultQueue(queue), DirectScheduler.orDefaultScheduler(callbackExecutor));
    }

    public SimpleTask() {
        // Both arguments are null, so the task and its callbacks run on the caller's thread.
        this(null, null);
    }

    protected void emitValue(T value) {
        deliver(new ValueResult<>(value));
    }

    @Override
    protected Result<T> createResult() {
        return ValueResult.<T>empty();
    }
}
