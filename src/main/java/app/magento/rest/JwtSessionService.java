/*
 * AuthRetryHandler bound under @Named that takes the interceptor factory qualified "JsonHttpJWT".
 * It forwards all four dependencies unchanged to the superclass.
 */
package app.magento.rest;

import app.account.SessionService;
import app.session2.SessionListener;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;

@Named
public class JwtSessionService extends AuthRetryHandler {
    public JwtSessionService(SessionService sessionService, CheckoutApi checkoutApi, SessionListener sessionListener, @Named(
        value = "JsonHttpJWT"
    ) RequestInterceptorFactory interceptorFactory) {
        super (sessionService, checkoutApi, sessionListener, interceptorFactory);
    }
}
