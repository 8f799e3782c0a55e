/*
 * Keeps the value strongly reachable through a static registry keyed by this instance until cancel
 * drops it.
 */
package reactive3;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import wrapper.Wrapper;

/**
 * Holds the value in a shared registry until it is cancelled.
 */
public class TrackedCancellable<T> implements Cancellable {
    protected final AtomicReference<Wrapper<T>> reference;
    private static final ConcurrentHashMap<TrackedCancellable<?>, Object> registry = new ConcurrentHashMap<>();
    
    public TrackedCancellable(final T value) {
        reference = new AtomicReference<>(new Wrapper<>(value));
        // ConcurrentHashMap rejects null values, so constructing with null throws
        // NullPointerException.
        registry.put(this, value);
    }
    
    @Override
    public final void cancel() {
        reference.set(null);
        registry.remove(this);
    }
}
