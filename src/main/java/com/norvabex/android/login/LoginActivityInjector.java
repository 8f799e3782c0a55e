/*
 * Fills the four package-private fields of LoginActivity: account service, connectivity monitor,
 * limitation checker and tracker. Each is fetched from the scope by its class key in the default
 * scope.
 */
package com.norvabex.android.login;

import app.ui2.Account;
import app.ui2.Navigation;
import app.analytics3.CheckoutTracker;
import injection.InjectionScopeFactory;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;

public final class LoginActivityInjector extends MembersInjector<LoginActivity> {

    public LoginActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final LoginActivity object) {
        object.loginService = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        object.connectivityMonitor = scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.defaultScope());
        object.sessionGuard = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        object.accountStore = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
        // Then runs the BaseLoginFlowActivity injector on the same object, so inherited fields are
        // filled as well.
        scope.getMembersInjector(BaseLoginFlowActivity.class).inject(object);
    }
}
