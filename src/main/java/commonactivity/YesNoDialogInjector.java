package commonactivity;

import app.injection8.YesNoDialog;
import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of YesNoDialog (stringSource) from the scope, then hands it to the injector of BindingDialog.
 */
public final class YesNoDialogInjector extends MembersInjector<YesNoDialog> {

    public YesNoDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(YesNoDialog target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
