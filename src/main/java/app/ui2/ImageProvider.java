package app.ui2;

/**
 * Key under which the scope binds ImageHolder, the images kept in key-value storage; it declares
 * no calls of its own.
 */
public interface ImageProvider {
}
