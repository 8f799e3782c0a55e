/*
 * Injects an OnboardingCart: its translator field gets the Translator found in the scope under the
 * Translator class key. The BindingDialog members injector then fills its own fields on the same
 * instance.
 */
package app.injection5;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;
import storeonboarding.OnboardingCart;

public final class OnboardingCartInjector extends MembersInjector<OnboardingCart> {
    public OnboardingCartInjector(Scope scope) {
        super(scope);
    }
    @Override
    public void inject(OnboardingCart dialog) {
        dialog.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
