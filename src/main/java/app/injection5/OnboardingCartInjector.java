package app.injection5;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

/**
 * Sets the dialog's translator first, then passes the same dialog to the BindingDialog-keyed
 * inject.
 */
public final class OnboardingCartInjector extends b_2<OnboardingCartDialog> {
    public OnboardingCartInjector(f_2 scope) {
        super(scope);
    }
    @Override
    public void inject(OnboardingCartDialog dialog) {
        dialog.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.k(BindingDialog.class).inject(dialog);
    }
}
