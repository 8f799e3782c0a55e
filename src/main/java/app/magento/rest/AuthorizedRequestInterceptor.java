package app.magento.rest;

import app.account.SessionService;
import app.model.JwtTokenBase;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import logging.Logger;

/**
 * Adds the bearer authorization header to requests.
 * <p>
 * Requests are queued instead while a re-authentication is pending, and while a cart is being created
 * (except the cart creation call itself). Subclasses can add extra headers through {@link #getExtraHeaders()}.
 */
@Named
public class AuthorizedRequestInterceptor extends PendingRequestQueue {

    private final static String logTag = "yz.e0";

    protected SessionService sessionManager;

    public AuthorizedRequestInterceptor(SessionService sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public boolean shouldIntercept(String url, int callStatus, String cacheKey, Map<String, String> tags) {
        return false;
    }

    /**
     * Queues the request while re-authentication or cart creation is pending, otherwise proceeds
     * with the authorization header and the extra headers.
     *
     * @param baseUrl  URL of the request, checked against the cart creation call
     * @param tags     tags associated to the request
     * @param callback callback once request has been processed
     */

    @Override
    public void intercept(String baseUrl, Map<String, Object> tags, RequestInterceptorFactory.Callback callback) {
        final Map<String, String> headers = new HashMap<String, String>();

        // The token is read before the pending checks but used only when the request goes ahead.
        final JwtTokenBase loginTokenData = sessionManager.getConfig();
        // The re-auth check comes first, so while re-authentication is pending even the cart
        // creation call is queued.
        if (reauthPending) {
            Logger.debug(logTag, "Logged in, but unable to find appropriate headers for call " + baseUrl + ", waiting for re-auth");
            // proceed() is not called for a queued callback here; it waits in reauthQueue.
            synchronized (reauthLock) {
                reauthQueue.add(callback);
                return;
            }
        } else if (cartPending && (baseUrl == null || !baseUrl.endsWith("/en/rest/V1/shop/carts/mine"))) {
            Logger.debug(logTag, "Unable to get a cart for " + baseUrl + ", waiting for creation of cart");
            synchronized (cartLock) {
                cartQueue.add(callback);
                return;
            }
        }

        // With no token, the request still proceeds without an Authorization header; extra headers
        // are added either way.
        if (loginTokenData != null) {
            headers.put("Authorization", "Bearer " + loginTokenData.getAudience());
        }

        // Add custom extra header if needed
        headers.putAll(getExtraHeaders());

        // Proceed with execution of the request
        callback.onHeaders(headers);
    }


    /**
     * Allow subclass to add additional headers to every request.
     *
     * @return the extra headers, none by default
     */
    protected Map<String, String> getExtraHeaders() {
        return Collections.emptyMap();
    }

}
