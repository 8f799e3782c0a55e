/*
 * Callback that receives a single value; Promise uses it for success and error handlers.
 */
package reactive3;

public interface ValueConsumer<T> {
    void accept(T value);
}
