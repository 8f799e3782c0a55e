package app.model4;

import app.typekey.TypeKeys;

import app.account.AccountSession;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import injection.InjectionScopeFactory;

/**
 * Fills the transient session of an AccountModel from the scope given at construction.
 */
public final class BasketInjector extends b_2<AccountModel> {

    public BasketInjector(final f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final AccountModel target) {
        target.session = scope.j(TypeKeys.forClass(AccountSession.class), InjectionScopeFactory.defaultScope());

    }
}
