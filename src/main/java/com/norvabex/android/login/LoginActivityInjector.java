package com.norvabex.android.login;

import app.ui2.Account;
import app.ui2.Navigation;
import app.analytics3.CheckoutTracker;
import injection.InjectionScopeFactory;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;

/**
 * Assigns LoginActivity's package-private dependencies. Those fields stay null until inject runs,
 * so nothing may use them before then.
 */
public final class LoginActivityInjector extends b_2<LoginActivity> {

    public LoginActivityInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final LoginActivity object) {
        object.loginService = scope.j(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        object.connectivityMonitor = scope.j(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.defaultScope());
        object.sessionGuard = scope.j(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        object.accountStore = scope.j(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
        // The BaseLoginFlowActivity fields are filled last, after this class's four fields.
        scope.k(BaseLoginFlowActivity.class).inject(object);
    }
}
