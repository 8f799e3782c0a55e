package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;

import app.typekey.TypeKeys;

import app.ui2.Account;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link com.norvabex.android.account.BaseAccountActivity}.
 */
public final class LoginFlowActivityInjector extends b_2<BaseAccountActivity> {
    public LoginFlowActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Sets userAccountController from Account and localizedStringSource from Translator, both
     * looked up by class in the default scope, then runs the step keyed on
     * BaseLoginFlowActivity.class.
     */
    @Override
    public void inject(BaseAccountActivity instance) {
        instance.userAccountController = this.scope.j(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        instance.localizedStringSource = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        this.scope.k(BaseLoginFlowActivity.class).inject(instance);
    }
}
