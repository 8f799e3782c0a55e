/*
 * Settable ResultSource whose first completion wins: it emits that single result, drops listeners
 * and cancels everything added with addSubscription. Values, errors and cancellation all go
 * through complete. Start does nothing here, so subclasses override it to begin work.
 */
package app.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import reactive3.Cancellable;
import reactive3.CompositeCancellable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;

public class ResultSubject<T> implements ResultSource<T>, Cancellable.Disposable {
    protected CompositeCancellable subscriptions = new CompositeCancellable();
    private final ReplayValueSubject<Result<T>> subject = Observables.create();
    private final AtomicReference<Result<T>> terminal = new AtomicReference<>();

    /**
     * Convenience transform method that reduces ceremony.
     */
    @Override
    public <R> R transform(Mapper<? super ResultSource<T>, ? extends R> transform) {
        return transform.apply(this);
    }

    public void addSubscription(Cancellable subscription) {
        subscriptions.add(subscription);
    }

    public void complete(Result<T> result) {
        // The compare-and-set from null admits only the first result; any later complete,
        // emitValue or cancel call is ignored.
        final boolean success = terminal.compareAndSet(null, result);
        if (success) {
            subject.emitValue(result);
            subject.clearSubscribers();
            subscriptions.cancel();
        }
    }

    public void emitValue(T value) {
        complete(new ValueResult<>(value));
    }

    public void emitError(OperationError error) {
        emitErrors(Collections.singletonList(error));
    }

    public void emitErrors(List<OperationError> errors) {
        complete(new ValueResult<>(errors));
    }

    @Override
    public boolean isDisposed() {
        // Disposed once the composite has been cancelled, which both complete and cancel do.
        return subscriptions.isDisposed();
    }

    @Override
    public void cancel() {
        // Cancels tracked work first, then completes with an empty result; if a result was already
        // set, only the cancellation takes effect.
        subscriptions.cancel();
        final ValueResult<T> result = new ValueResult<>();
        result.markEmpty();
        complete(result);
    }

    @Override
    public Observable<Result<T>> getResults() {
        return subject;
    }

    @Override
    public void start() {

    }
}
