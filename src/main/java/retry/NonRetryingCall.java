/*
 * Retry call that cannot be retried: retry always throws, cancel does nothing, and it keeps the
 * base class's default non-retryable flag.
 */
package retry;

import app.task.OperationError;

import java.util.List;

public class NonRetryingCall extends RetryPolicy.RetryCall {
    public NonRetryingCall(CallbackTarget target, List<OperationError> items, RetryPolicy.RetryListener listener) {
        super(target, items, listener);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void retry() {
        throw new RuntimeException("Should not retry since all errors should be dispatched as is.");
    }
}
