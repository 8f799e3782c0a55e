package holder;

/**
 * Holds one value; Wrapper makes its holders through the Factory it is given.
 */
public interface ValueHolder<T> {
    T get();

    interface Factory {
        <T> ValueHolder<T> create(T value);
    }
}
