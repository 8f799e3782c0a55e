package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Interceptor of the "JsonHttpCustomerSessionToken" calls: the bearer header of the customer
 * session alone (the "...AndJWT" calls get JwtHeaderProvider, which adds the JWT header).
 */
public final class LoyaltyRepositoryProvider extends ContextualBase<AuthorizedRequestInterceptor> {
    @Override
    public AuthorizedRequestInterceptor get() {
        return new AuthorizedRequestInterceptor(
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope())
        );
    }
}
