package commonactivity;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GenericDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of GenericDialog (stringSource) from the scope, then hands it to the injector of BindingDialog.
 */
public final class GenericDialogInjector extends MembersInjector<GenericDialog> {

    public GenericDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(GenericDialog target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
