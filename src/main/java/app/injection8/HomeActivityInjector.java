/*
 * Injects a YesNoDialog by first setting stringSource from the scope's Translator binding and then
 * running the BindingDialog members injector on the same object, so Translator is already in place
 * when that injector runs.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class HomeActivityInjector extends MembersInjector<YesNoDialog> {
    public HomeActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(YesNoDialog dialog) {
        dialog.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
