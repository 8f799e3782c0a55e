/*
 * Injects a GenericDialog in a fixed order: stringSource from the Translator binding first, then
 * the BindingDialog members injector on the same dialog. That injector thus runs with stringSource
 * already set, and any assignment it makes to that field would overwrite it.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GenericDialog;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class SettingsActivityInjector extends MembersInjector<GenericDialog> {
    public SettingsActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(GenericDialog dialog) {
        dialog.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
