/*
 * Injects into an AccountModel the SessionService that the scope gives for the default injection
 * scope; because that field is transient, a deserialized model holds null there until it is
 * injected again.
 */
package app.model4;

import app.typekey.TypeKeys;

import app.account.SessionService;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;

public final class BasketInjector extends MembersInjector<AccountModel> {

    public BasketInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final AccountModel target) {
        target.session = scope.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope());

    }
}
