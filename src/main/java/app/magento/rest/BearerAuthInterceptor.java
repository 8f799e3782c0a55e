/*
 * Supplies per-request headers, adding a bearer token from the session unless a re-auth or a cart
 * creation is in progress. intercept checks the inherited reauthPending and cartPending flags in
 * that order. When a flag is set, it parks the completion in the matching queue under that queue's
 * lock and returns without calling it. Only when neither flag is set does it build the header map
 * and hand it to the completion.
 */
package app.magento.rest;

import app.account.SessionService;
import app.model.JwtTokenBase;
import javax.inject.Named;
import java.util.HashMap;
import java.util.Map;
import logging.Logger;
import interceptor.RequestInterceptorFactory;

@Named
public class BearerAuthInterceptor extends PendingRequestQueue {
    private static final String logTag = "yz.r0";

    private final SessionService session;

    public BearerAuthInterceptor(final SessionService service) {
        this.session = service;
    }

    @Override
    public boolean shouldIntercept(final String path, final int status, final String method, final Map<String, String> responseHeaders) {
        return false;
    }

    @Override
    public void intercept(final String path, final Map<String, Object> responseInfo, final RequestInterceptorFactory.Callback completion) {
        final Map<String, String> requestHeaders = new HashMap<>();
        final JwtTokenBase jwt = session.getConfig();

        // When both flags are set the request goes into the re-auth queue only, because this check
        // runs first and returns.
        if (this.reauthPending) {
            Logger.debug(logTag, "Logged in, but unable to find appropriate headers for call " + path + ", waiting for re-auth");
            synchronized (this.reauthLock) {
                this.reauthQueue.add(completion);
            }

            return;
        }

        if (this.cartPending) {
            Logger.debug(logTag, "Unable to get a cart for " + path + ", waiting for creation of cart");
            synchronized (this.cartLock) {
                this.cartQueue.add(completion);
            }

            return;
        }

        // The header needs both a config and an issuer; otherwise the completion still runs, but
        // with an empty map, so the call goes out without Authorization.
        if (jwt != null && jwt.getIssuer() != null) {
            requestHeaders.put("Authorization", "Bearer " + jwt.getToken());
        }

        completion.onHeaders(requestHeaders);
    }
}
