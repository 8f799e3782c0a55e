package app.lazy;

import com.dralanor.itch.core.Provider;

/**
 * Wrapper for a late initialized value.
 *
 * @param <T> the type of the value wrapped by this reference
 */
public class LazyReference<T> implements Provider<T> {

    private T value;
    private Provider<T> supplier;
    /**
     * The value is written before this volatile flag is set, so a thread that sees true also sees
     * the value.
     */
    private volatile boolean initialized = false;

    /**
     * Initializes the reference as "lazy": the value will be initialized the first time
     * {@link #get()} is invoked.
     *
     * @param supplier the supplier of the value
     */
    public LazyReference(Provider<T> supplier) {
        this.supplier = supplier;
    }

    /**
     * Initialize an "early" reference
     *
     * @param instance MUST NOT BE null
     * @throws IllegalArgumentException of the instance is null.
     */
    public LazyReference(T instance) {
        if (instance == null) {
            throw new IllegalArgumentException("instance must not be null");
        }
        this.value = instance;
        // The supplier stays null here; get never calls it because initialized is already true.
        this.initialized = true;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // The check under the lock lets at most one thread call the supplier. If it
                    // throws, the flag stays false and the next get retries.
                    value = supplier.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
