/*
 * One prepared request: asynchronous enqueue with a callback, cancel, and the method and URL used
 * in error messages.
 */
package http;

public interface HttpCall {

    void enqueue(HttpCallback callback);

    void cancel();

    String getMethod();

    String getUrl();

}
