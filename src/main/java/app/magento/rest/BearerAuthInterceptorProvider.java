/*
 * Builds a new BearerAuthInterceptor on each get(), resolving its SessionService from the context
 * in the default scope.
 */
package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class BearerAuthInterceptorProvider extends ContextualBase<BearerAuthInterceptor> {
    @Override
    public BearerAuthInterceptor get() {
        return new BearerAuthInterceptor(
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope())
        );
    }
}
