/*
 * Injects a BaseAccountActivity in two stages. First, userAccountController and
 * localizedStringSource are fetched from the default scope under the Account and Translator type
 * keys. Then the instance goes to the members injector keyed on BaseLoginFlowActivity.class for
 * the fields declared further up. Adding a field here means adding a lookup before that delegation
 * call.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;

import app.typekey.TypeKeys;

import app.ui2.Account;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link com.norvabex.android.account.BaseAccountActivity}.
 */
public final class LoginFlowActivityInjector extends MembersInjector<BaseAccountActivity> {
    public LoginFlowActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseAccountActivity instance) {
        instance.userAccountController = this.scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        instance.localizedStringSource = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(BaseLoginFlowActivity.class).inject(instance);
    }
}
