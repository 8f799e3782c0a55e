/*
 * Member injector that assigns the Account resolved from its scope by class key, with the default
 * injection scope, to a LoginInvitation's userAccountController.
 */
package app.ui3;

import app.ui2.Account;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class PresenterInjector extends com.dralanor.itch.core.MembersInjector<LoginInvitation> {
    public PresenterInjector(final com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final LoginInvitation presenter) {
        presenter.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.getDefaultScope());
    }
}
