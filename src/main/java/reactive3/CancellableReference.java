/*
 * Holds one value until cancel takes it out atomically and hands it to the onCancel hook; once it
 * is taken, the holder reports itself disposed.
 */
package reactive3;

import java.util.concurrent.atomic.AtomicReference;

public class CancellableReference<T> implements Cancellable, Cancellable.Disposable {
    protected final AtomicReference<T> reference;
    
    public CancellableReference(final T value) {
        reference = new AtomicReference<>(value);
    }
    
    protected T take() {
        // The atomic swap means only the first cancel receives the held value; any later or
        // concurrent cancel passes null to onCancel, so overrides must accept null.
        return reference.getAndSet(null);
    }
    
    @Override
    public final void cancel() {
        onCancel(take());
    }
    
    protected void onCancel(final T reference) {
        // Subclasses to fill this in for custom behavior.
    }
    
    @Override
    public boolean isDisposed() {
        // Also true when the reference was constructed with null.
        return reference.get() == null;
    }
}
