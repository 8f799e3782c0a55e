/*
 * Callback with two no-argument outcomes, success and failure, carrying no data.
 */
package app.callbacks;

public interface Callback {

    void onSuccess();

    void onFailure();
}
