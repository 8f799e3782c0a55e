package binder;

/**
 * A component that takes its content from the data its screen hands it.
 */
public interface ComponentBinder<T> {
    void bind(T data);
}
