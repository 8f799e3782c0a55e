package app.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.Preconditions;
import reactive3.Cancellable;
import reactive3.Cancellables;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;
import retry.CallbackTarget;
import retry.ImmediateRetryPolicy;
import retry.RetryPolicy;

/**
 * Base class for all application tasks.
 *
 * By default, provides cancellation support via the cancel method.
 *
 * Results are dispatched onto the callback dispatcher.  This will ensure
 * control over the thread of operation.
 *
 * CacheCall handling will be handled using the
 * setCacheManager method. This will allow the implementer
 * to have control over the memory cache implementation.
 *
 * If no cacheManager is set, then the ImmediateRetryPolicy
 * will be used.
 */
public abstract class BaseTask<T> implements ResultSource<T>, Task, CallbackTarget, Cancellable.Disposable {
    private static final OperationError CANCELLED_ERROR = new ScratchError(0, "The operation has been cancelled.");
    protected ReplayValueSubject<Result<T>> results = Observables.create();
    protected final TaskQueue queue;
    protected AtomicBoolean cancelled = new AtomicBoolean(false);
    protected AtomicBoolean finished = new AtomicBoolean(false);
    protected Task.ExecutionMode priority = Task.ExecutionMode.NORMAL;
    protected RetryPolicy.RetryCall pendingEntry;
    protected Dispatcher callbackScheduler;
    protected RetryPolicy cacheManager;

    /**
     * Constructor
     * @param queue The task queue to run on.
     * @param callbackExecutor The dispatcher to run callbacks on.
     */
    public BaseTask(TaskQueue queue, Dispatcher callbackExecutor) {
        Preconditions.checkNotNull(queue);
        Preconditions.checkNotNull(callbackExecutor);
        this.queue = queue;
        this.callbackScheduler = callbackExecutor;
        // assign default cache manager implementation.
        this.cacheManager = ImmediateRetryPolicy.getInstance();
    }

    /**
     * Convenience transform method that reduces ceremony.
     */
    @Override
    public <R> R transform(Mapper<? super ResultSource<T>, ? extends R> transform) {
        return transform.apply(this);
    }


    /**
     * Only the first delivery per run counts. call resets finished so that a retried run can
     * deliver again.
     */
    protected void deliver(Result<T> result) {
        final boolean finished = this.finished.getAndSet(true);
        if (!finished) {
            // Any earlier retry call is cancelled before this result is judged.
            if (pendingEntry != null) {
                pendingEntry.cancel();
            }
            pendingEntry = null;
            if (result.hasErrors()) {
                // The retry policy may replace the errors, and the result carries the policy's
                // list either way.
                RetryPolicy.RetryCall item = cacheManager.createCall(this, result.getErrors());
                result.setErrors(item.getItems());
                // Retryable errors are not dispatched. The call is kept so cancel() can stop it,
                // and call restarts the task.
                if (item.isRetryable()) {
                    pendingEntry = item;
                    item.retry();
                } else {
                    // Observers only ever receive results through the callback dispatcher.
                    callbackScheduler.enqueue(new DispatchResultTask(result));
                }
            } else {
                callbackScheduler.enqueue(new DispatchResultTask(result));
            }
        }
    }

    protected void deliverValue(T value) {
        deliver(new ValueResult<>(value));
    }

    public void setCacheManager(RetryPolicy cacheManager) {
        Preconditions.checkNotNull(cacheManager);
        this.cacheManager = cacheManager;
    }

    @Override
    public Observable<Result<T>> getResults() {
        return results;
    }

    @Override
    public void call() {
        // finished is cleared before start; otherwise the next run's deliver would be ignored.
        finished.set(false);
        start();
    }

    @Override
    public void cancel() {
        // An execute() already in progress keeps running. run() and DispatchResultTask check this
        // flag and substitute an empty result.
        cancelled.set(true);
        Cancellables.cancelQuietly(pendingEntry);
    }

    @Override
    public Task.ExecutionMode getMode() {
        return priority;
    }

    protected boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public boolean isDisposed() {
        // Disposed once cancelled or once a result has been delivered.
        return cancelled.get() || finished.get();
    }

    protected abstract void execute();

    protected abstract Result<T> createResult();

    /**
     * Creates an empty result
     */
    protected Result<T> createEmptyResult() {
        final Result<T> result = createResult();
        result.markEmpty();
        return result;
    }

    /**
     * Creates a result holding the given errors
     */
    protected Result<T> createErrorResult(List<OperationError> errors) {
        final Result<T> result = createResult();
        result.setErrors(errors);
        return result;
    }

    @Override
    public void run() {
        // A task cancelled before it runs still delivers an empty result, so observers still see
        // completion.
        if (cancelled.get()) {
            deliver(createEmptyResult());
        } else {
            execute();
        }
    }

    /**
     * Convenience task for dispatching results on a thread.
     */
    private class DispatchResultTask implements Task {
        final Result<T> result;

        public DispatchResultTask(Result<T> result) {
            this.result = result;
        }

        @Override
        public ExecutionMode getMode() {
            return priority;
        }

        @Override
        public void run() {
            // Cancellation is checked again at dispatch time, so a result that arrives after
            // cancel is replaced with an empty one.
            final Result<T> result2 = !cancelled.get() ? result : createEmptyResult();
            dispatchResult(result2);
        }

        @Override
        public String toString() {
            return "DispatchResultTask@" + BaseTask.this;
        }
    }

    private void dispatchResult(Result<T> result) {
        results.emitValue(result);
        // Exactly one value is emitted, followed by completion.
        results.complete();
    }

    @Override
    public void start() {
        // Only enqueues; run() executes later on the task queue.
        queue.enqueue(this);
    }

    protected void deliverEmpty() {
        deliver(createEmptyResult());
    }

    protected void deliverError(OperationError error) {
        deliverErrors(Collections.singletonList(error));
    }

    protected void deliverErrors(List<OperationError> errors) {
        deliver(createErrorResult(errors));
    }
}
