/*
 * Builds a new JwtSessionService on each get(). The session service, checkout API and session
 * listener come from the default scope, and the interceptor factory comes from the scope named
 * "JsonHttpJWT".
 */
package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import interceptor.RequestInterceptorFactory;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import app.typekey.TypeKeys;

public final class JwtSessionServiceProvider extends ContextualBase<JwtSessionService> {
    @Override
    public JwtSessionService get() {
        // The qualifier built for the last argument matches the constructor's @Named value, so the
        // factory handed in is the binding that annotation names.
        return new JwtSessionService(
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(RequestInterceptorFactory.class), InjectionScopeFactory.annotatedWith(Named.class).attribute("value", "JsonHttpJWT").build())
        );
    }
}
