package app.model4;

/**
 * A value or the error that stood in its way, as the view-model holders hand them on.
 */
public interface Result<T> {
    T getValue();
}
