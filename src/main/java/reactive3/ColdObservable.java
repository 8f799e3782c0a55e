/*
 * Connects a subclass's upstream work when the first listener subscribes, and tears it down when a
 * listener is removed. The first subscription swaps a new CompositeCancellable into
 * activeSubscriptions. If none was there before, it calls onConnect with it; otherwise the earlier
 * composite is nested inside the new one and no reconnect happens. Listener removal calls
 * clearSubscribers, which cancels the active composite, and the ForgetOnCancel entry then drops
 * the held value unless the observable has completed.
 */
package reactive3;

import app.task.Dispatcher;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ColdObservable<T> extends ValueSubject<T> {
    /**
     * The debug flag is false, so overlapping calls are counted but do not throw unless a subclass
     * replaces this counter.
     */
    protected AttachCounter attachCounter = new AttachCounter(getClass(), false);

    public ColdObservable() {
        this((Dispatcher) null);
    }

    private static class ForgetOnCancel<T> extends ParentedCancellable<ColdObservable<T>> {
        ForgetOnCancel(ColdObservable<T> parent) {
            super(parent);
        }

        @Override
        protected void onCancel(ColdObservable<T> parent) {
            // Only forget the value while the observable has not completed
            if (parent.completion.get() == null) {
                parent.forgetValue();
            }
        }
    }

    @Override
    protected void onDeserialized() {
        // A restored instance starts without a value.
        clearValue();
    }

    @Override
    protected void notifyListenerRemoved() {
        attachCounter.beginAttach();
        super.notifyListenerRemoved();
        // Cancels the active composite and whatever onConnect added to it. With
        // activeSubscriptions now null, the next first subscriber triggers onConnect again.
        clearSubscribers();
        attachCounter.endAttach();
    }

    private transient AtomicReference<CompositeCancellable> activeSubscriptions;

    @Override
    protected void initObservers() {
        super.initObservers();
        activeSubscriptions = new AtomicReference<>();
    }

    protected abstract void onConnect(CompositeCancellable subscription);

    private void addSubscriptionObserver(CompositeCancellable latest) {
        latest.add(new CancellableReference<>(this));
    }

    @Override
    protected void notifyListenerSubscribed(boolean first) {
        super.notifyListenerSubscribed(first);
        if (first) {
            CompositeCancellable latest = new CompositeCancellable();
            // getAndSet is atomic, so when two first subscriptions race only one sees null and
            // connects.
            CompositeCancellable past = activeSubscriptions.getAndSet(latest);
            addSubscriptionObserver(latest);
            if (past != null) {
                latest.add(past);
            }
            else {
                latest.add(new ForgetOnCancel<>(this));
                if (completion.get() != null) {
                    // Throws before onConnect when completion is already set, so no upstream work
                    // starts for a finished source.
                    throw new ObservableStateException(String.format("Should not connect ColdObservable because it is already completed.%nPrevious completion Status: %s", completion.get()));
                }
                // Connection is counted in the detach slot and listener removal in the attach
                // slot, so a connect overlapping a removal is detected.
                attachCounter.beginDetach();
                onConnect(latest);
                attachCounter.endDetach();
            }
        }
    }

    @Override
    public void clearSubscribers() {
        super.clearSubscribers();
        CompositeCancellable latest = activeSubscriptions.getAndSet(null);
        if (latest != null) {
            latest.cancel();
        }
    }

    protected ColdObservable(Dispatcher supportedThread) {
        this(true, supportedThread);
    }

    protected ColdObservable(boolean forget, Dispatcher supportedThread) {
        super(forget, supportedThread);
    }
}
