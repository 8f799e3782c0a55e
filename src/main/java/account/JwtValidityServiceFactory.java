/*
 * Creates a new JwtValidityService on each get() call, taking the session service, key-value
 * storage and CheckoutRules clock from the context in the default scope, in the constructor's
 * parameter order.
 */
package account;

import app.account.SessionService;
import app.account.CheckoutRules;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

public final class JwtValidityServiceFactory extends ContextualBase<JwtValidityService> {

    @Override
    public JwtValidityService get() {
        return new JwtValidityService(this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()));
    }
}
