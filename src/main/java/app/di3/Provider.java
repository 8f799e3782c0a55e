package app.di3;

/**
 * Marker type over javax.inject.Provider; adds no members of its own.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
