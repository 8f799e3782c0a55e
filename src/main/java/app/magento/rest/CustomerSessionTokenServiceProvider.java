/*
 * Builds a new CustomerSessionTokenService on each get(). The session service, checkout API and
 * session listener come from the default scope. The interceptor factory comes from the scope named
 * "JsonHttpCustomerSessionTokenAndJWT".
 */
package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import interceptor.RequestInterceptorFactory;
import injection.InjectionScopeFactory;
import javax.inject.Named;

public final class CustomerSessionTokenServiceProvider extends ContextualBase<CustomerSessionTokenService> {
    @Override
    public CustomerSessionTokenService get() {
        // The qualifier built for the last argument matches the constructor's @Named value, so the
        // factory handed in is the binding that annotation names.
        return new CustomerSessionTokenService(
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(RequestInterceptorFactory.class), InjectionScopeFactory.annotatedWith(Named.class).attribute("value", "JsonHttpCustomerSessionTokenAndJWT").build())
        );
    }
}
