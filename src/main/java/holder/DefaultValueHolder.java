package holder;

import java.io.Serializable;

/**
 * A plain, unchanging holder; serializable so that a Wrapper can be.
 */
public final class DefaultValueHolder<T> implements ValueHolder<T>, Serializable {
    private final T value;

    public DefaultValueHolder(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }

    public static final class DefaultFactory implements ValueHolder.Factory {
        @Override
        public <T> ValueHolder<T> create(T value) {
            return new DefaultValueHolder<>(value);
        }
    }
}
