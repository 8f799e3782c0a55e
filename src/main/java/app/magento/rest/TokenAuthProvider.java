/*
 * buildAuthHeaders re-reads EnvironmentConfig.getAppSecret on every call, so each request carries
 * the latest stored value. The value is sent as is, with no scheme prefix. When StringUtils finds
 * it empty, the callback gets an empty map. shouldIntercept returns false for every request, and
 * buildAuthHeaders is public, so other code can obtain the same headers directly.
 */
package app.magento.rest;

import app.bridges.EnvironmentConfig;
import app.util2.StringUtils;
import interceptor.RequestInterceptorFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the stored token as the HTTP Authorization header when one is present.
 */
@AuthorizationHeader
public class TokenAuthProvider implements RequestInterceptorFactory {

  private final EnvironmentConfig tokenStore;

  public TokenAuthProvider(EnvironmentConfig tokenStore) {
    this.tokenStore = tokenStore;
  }

  @Override
  public boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers) {
    return false;
  }

  @Override
  public void intercept(String method, Map<String, Object> parameters, Callback callback) {
    callback.onHeaders(buildAuthHeaders());
  }

  public Map<String, String> buildAuthHeaders() {
    Map<String, String> authParams = new HashMap<String, String>();
    String token = tokenStore.getAppSecret();
    if(StringUtils.isNotEmpty(token)) {
      authParams.put("Authorization", token);
    }

    return authParams;
  }
}
