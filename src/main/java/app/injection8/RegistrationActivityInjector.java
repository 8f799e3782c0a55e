/*
 * Injects a PopupMessageDialog by setting stringSource from the Translator binding and then
 * running the BindingDialog members injector. These are the same two steps, in the same order,
 * that HomeActivityInjector and SettingsActivityInjector apply to their dialogs.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class RegistrationActivityInjector extends MembersInjector<PopupMessageDialog> {
    public RegistrationActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(PopupMessageDialog dialog) {
        dialog.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
