package app.injection5;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

/**
 * Sets the dialog's localizer, then runs the BindingDialog-keyed inject on it.
 */
public final class LoginDialogInjector extends b_2<LoginDialog> {
    public LoginDialogInjector(f_2 scope) {
        super(scope);
    }
    @Override
    public void inject(LoginDialog dialog) {
        dialog.localizer = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.k(BindingDialog.class).inject(dialog);
    }
}
