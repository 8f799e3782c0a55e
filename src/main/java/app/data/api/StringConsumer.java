/*
 * Declares a callback that receives one string value at a time.
 */
package app.data.api;

public interface StringConsumer {
    void onValue(String value);
}
