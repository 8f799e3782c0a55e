/*
 * Shared singleton policy that never retries: each createCall returns a NonRetryingCall holding
 * the given errors, with this policy as the listener.
 */
package retry;

import app.task.OperationError;

import java.util.List;

public class ImmediateRetryPolicy extends ObservableRetryPolicy implements RetryPolicy {

    private static final RetryPolicy INSTANCE = new ImmediateRetryPolicy();

    private ImmediateRetryPolicy() {

    }

    public static RetryPolicy getInstance() {
        return INSTANCE;
    }

    @Override
    public RetryCall createCall(CallbackTarget target, List<OperationError> items) {
        return new NonRetryingCall(target, items, this);
    }
}
