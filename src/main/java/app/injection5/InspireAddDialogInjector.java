package app.injection5;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

/**
 * Only the localizer field is set here, and it is set before the BindingDialog-keyed inject runs.
 */
public final class InspireAddDialogInjector extends b_2<InspireAddDialog> {
    public InspireAddDialogInjector(f_2 scope) {
        super(scope);
    }
    @Override
    public void inject(InspireAddDialog dialog) {
        dialog.localizer = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());

        scope.k(BindingDialog.class).inject(dialog);
    }
}
