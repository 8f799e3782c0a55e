/*
 * Creates a new CustomerSessionService on each get() call, pulling every dependency from the
 * injection context. The session service, checkout API and session listener come from the
 * unqualified scope. The RequestInterceptorFactory is the one registered under the Named
 * "JsonHttpCustomerSessionToken" qualifier.
 */
package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;

public final class CustomerSessionServiceProvider extends ContextualBase<CustomerSessionService> {

    @Override
    public CustomerSessionService get() {
        return new CustomerSessionService(
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(app.magento.rest.CheckoutApi.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(RequestInterceptorFactory.class), InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "JsonHttpCustomerSessionToken").build())
        );
    }
}
