/*
 * Sets a LoginDialog's localizer from the scope's Translator entry, keyed by the Translator class.
 * It then applies the BindingDialog members injector to the same dialog, so inherited fields are
 * injected as well.
 */
package app.injection5;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

public final class LoginDialogInjector extends MembersInjector<LoginDialog> {
    public LoginDialogInjector(Scope scope) {
        super(scope);
    }
    @Override
    public void inject(LoginDialog dialog) {
        dialog.localizer = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
