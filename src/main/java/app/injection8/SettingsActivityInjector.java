package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GenericDialog;

import app.ui3.BindingDialog;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class SettingsActivityInjector extends b_2<GenericDialog> {
    public SettingsActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(GenericDialog dialog) {
        // stringSource is set before the BindingDialog.class delegation runs, with
        // InjectionScopeFactory.create() called once per lookup.
        dialog.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.k(BindingDialog.class).inject(dialog);
    }
}
