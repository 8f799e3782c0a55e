/*
 * Adds each incoming subscription to the given composite, so cancelling the composite also cancels
 * it. Each emitted value goes to onValue, while completion and errors are ignored unless
 * overridden.
 */
package reactive3;

import app.task.OperationError;
import app.util2.Preconditions;

/**
 * Subscriber that registers its subscription with a composite and forwards each value to onValue.
 */
@Deprecated
public abstract class ValueSubscriber<T> implements Observable.Observer<T> {
    private final CompositeCancellable subscriptions;
    private Observable.Subscription subscription;
    
    public ValueSubscriber(final CompositeCancellable subscriptions) {
        this.subscriptions = Preconditions.checkNotNull(subscriptions);
    }
    
    protected abstract void onValue(final T value);
    
    @Override
    public void onSubscribe(final Observable.Subscription subscription) {
        this.subscription = subscription;
        // Ties the subscription's lifetime to the composite; if the composite is already
        // cancelled, the add cancels it at once.
        subscriptions.add(subscription);
    }
    
    @Override
    public final void emit(final Observable.Subscription subscription, final T value) {
        // The subscription argument is ignored, and emit is final, so onValue is the only
        // extension point for values.
        onValue(value);
    }
    
    @Override
    public void onComplete() {
        
    }
    
    @Override
    public void onError(final OperationError operationError) {
    }
}
