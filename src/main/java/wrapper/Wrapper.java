/*
 * Serializable holder that stores its value in a ValueHolder created by the static factory when
 * the Wrapper is constructed.
 */
package wrapper;

import holder.DefaultValueHolder;
import holder.ValueHolder;

import java.io.Serializable;

public final class Wrapper<T> implements Serializable {

    /**
     * Reassigning this affects only Wrappers created afterwards; existing instances keep their
     * delegate.
     */
    public static ValueHolder.Factory factory = new DefaultValueHolder.DefaultFactory();
    private final ValueHolder<T> delegate;

    public Wrapper() {
        this(null);
    }

    public T get() {
        return this.delegate.get();
    }

    public Wrapper(T t) {
        this.delegate = factory.create(t);
    }
}
