/*
 * Sets an InspireAddDialog's localizer to the Translator the scope holds under the Translator
 * class key. It then runs the BindingDialog members injector on the same dialog, so inherited
 * fields are filled too.
 */
package app.injection5;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

public final class InspireAddDialogInjector extends MembersInjector<InspireAddDialog> {
    public InspireAddDialogInjector(Scope scope) {
        super(scope);
    }
    @Override
    public void inject(InspireAddDialog dialog) {
        dialog.localizer = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
