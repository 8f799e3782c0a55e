/*
 * Customer session service that adds no behaviour of its own: its constructor forwards the session
 * service, checkout API, session listener and request interceptor factory to AuthRetryHandler
 * unchanged.
 */
package app.magento.rest;

import app.account.SessionService;
import app.session2.SessionListener;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;

@Named
public class CustomerSessionService extends AuthRetryHandler {

    public CustomerSessionService(SessionService accountService,
                                  CheckoutApi checkoutApi,
                                  SessionListener sessionListener,
                                  @Named RequestInterceptorFactory interceptorFactory) {
        // The interceptor factory parameter is @Named, so the injector chooses which registered
        // factory is passed to the base class.
        super(accountService, checkoutApi, sessionListener, interceptorFactory);
    }

}
