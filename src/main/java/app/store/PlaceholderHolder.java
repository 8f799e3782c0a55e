/*
 * An empty final class with no fields, methods or behaviour.
 */
package app.store;

public final class PlaceholderHolder {
}
