/*
 * Supplies a new JwtHeaderProvider on each get, built around the SessionService that it resolves
 * from the context in a newly created scope.
 */
package app.magento.rest;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class CheckoutApiProvider extends ContextualBase<JwtHeaderProvider> {
    @Override
    public JwtHeaderProvider get() {
        return new JwtHeaderProvider(context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.create()));
    }
}
