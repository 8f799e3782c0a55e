/*
 * Transforms one input value into a result of another type.
 */
package reactive3;

public interface Mapper<T, R> {
    R apply(T t);
}
