package binder;

/**
 * A component that takes its content from the data its screen hands it.
 */
public interface ComponentBinder<T> {
    void bind(T data);

    /** The first bind, when the component is made; a component that builds its parts first overrides it. */
    default void bindInitial(T data) {
        bind(data);
    }
}
