package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class HomeActivityInjector extends b_2<YesNoDialog> {
    public HomeActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(YesNoDialog dialog) {
        // stringSource comes from the Translator type key and is assigned before the
        // BindingDialog.class delegation.
        dialog.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.k(BindingDialog.class).inject(dialog);
    }
}
