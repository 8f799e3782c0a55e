/*
 * Fills the three service fields of a BaseAccountFormView from the injection scope. Each field is
 * looked up by a class-based type key in the default scope, and no base-class step runs
 * afterwards. Other injectors here use the members injector keyed on BaseAccountFormView.class for
 * this shared part.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;

import app.typekey.TypeKeys;

import app.ui2.Account;

import i18n.Translator;

import passwordcheck.CheckFactory;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link com.norvabex.android.account.BaseAccountFormView}.
 */
public final class AccountActivityInjector extends MembersInjector<BaseAccountFormView> {
    public AccountActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseAccountFormView instance) {
        instance.userAccountController = this.scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        instance.stringSource = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        instance.fieldValidator = this.scope.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.defaultScope());
    }
}
