package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link PaymentFragment}.
 */
public final class PaymentFragmentInjector extends b_2<PaymentFragment> {
    public PaymentFragmentInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Sets translator from the Translator entry in the default scope, then runs the step keyed on
     * BindingDialog.class.
     */
    @Override
    public void inject(PaymentFragment instance) {
        instance.translator = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        this.scope.k(BindingDialog.class).inject(instance);
    }
}
