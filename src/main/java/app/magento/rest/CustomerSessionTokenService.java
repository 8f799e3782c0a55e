/*
 * AuthRetryHandler bound under @Named that takes the interceptor factory qualified
 * "JsonHttpCustomerSessionTokenAndJWT". It passes all four dependencies unchanged to the
 * superclass.
 */
package app.magento.rest;

import app.account.SessionService;
import app.session2.SessionListener;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;

@Named
public class CustomerSessionTokenService extends AuthRetryHandler {
    public CustomerSessionTokenService(SessionService sessionService, CheckoutApi checkoutApi, SessionListener sessionListener, @Named(
        value = "JsonHttpCustomerSessionTokenAndJWT"
    ) RequestInterceptorFactory interceptorFactory) {
        super (sessionService, checkoutApi, sessionListener, interceptorFactory);
    }
}
