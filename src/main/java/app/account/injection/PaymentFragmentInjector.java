package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link LogoutDialog}.
 */
public final class PaymentFragmentInjector extends MembersInjector<LogoutDialog> {
    public PaymentFragmentInjector(Scope scope) {
        super(scope);
    }

    /**
     * Sets stringSource from the Translator entry in the default scope, then runs the step keyed on
     * BindingDialog.class.
     */
    @Override
    public void inject(LogoutDialog instance) {
        instance.stringSource = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(BindingDialog.class).inject(instance);
    }
}
