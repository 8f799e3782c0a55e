package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class RegistrationActivityInjector extends b_2<PopupMessageDialog> {
    public RegistrationActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(PopupMessageDialog dialog) {
        // Sets stringSource from the Translator type key first, then delegates to the
        // BindingDialog.class lookup's inject.
        dialog.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.k(BindingDialog.class).inject(dialog);
    }
}
