/*
 * Interceptor that adds nothing: intercept always hands the callback a new empty map, and
 * shouldIntercept returns false for every request.
 */
package app.magento.rest;

import inject.Injectable;
import interceptor.RequestInterceptorFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * For requests that should not specify an HTTP Authorization header.
 */
@Injectable
public class NoAuthProvider implements RequestInterceptorFactory {
  @Override
  public boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers) {
    return false;
  }

  @Override
  public void intercept(String url, Map<String, Object> parameters, Callback callback) {
    callback.onHeaders(new HashMap<String, String>());
  }
}
