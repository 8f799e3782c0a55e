/*
 * Returns a request builder typed to the given service class.
 */
package injection;

import http.AbstractRequestBuilder;

public interface ServiceProvider {
    <T> AbstractRequestBuilder<T> provide(Class<T> service);
}
