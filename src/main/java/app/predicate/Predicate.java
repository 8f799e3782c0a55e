/*
 * A single-method test of one value that returns true when the value matches.
 */
package app.predicate;

public interface Predicate<T> {
    boolean test(T value);
}
