package app.di3;

/**
 * Marker type over d40.a_2; adds no members of its own.
 */
public interface Provider<T> extends d40.a_2<T> {
}
