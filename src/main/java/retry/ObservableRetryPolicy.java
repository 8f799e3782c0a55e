/*
 * Base for retry policies that also act as the retry listener of their own calls. notifyRetry
 * hands the errors to the listener registry through a callback that calls notifyRetry on each
 * listener the registry supplies.
 */
package retry;

import app.task.OperationError;

import java.util.List;

import reactive3.ListenerRegistry;

public abstract class ObservableRetryPolicy implements RetryPolicy, RetryPolicy.RetryListener {

    private final ListenerRegistry<RetryPolicy.RetryListener> listeners = new ListenerRegistry();

    @Override
    public void notifyRetry(final List<OperationError> errors) {
        listeners.subscribe(new ListenerRegistry.Listener<RetryPolicy.RetryListener>() {
            @Override
            public void onEvent(RetryPolicy.RetryListener listener) {
                listener.notifyRetry(errors);
            }
        });
    }
}
