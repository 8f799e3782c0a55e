package forgotpassword;

import com.dralanor.itch.core.f_2;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import i18n.Translator;

/**
 * Sets only localizer, then runs the BindingDialog injector for base-class fields.
 */
@SuppressWarnings("unchecked")
public final class ReloginPromptDialogInjector extends com.dralanor.itch.core.b_2<ReloginPromptDialog> {

    public ReloginPromptDialogInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(ReloginPromptDialog instance) {
      (instance).localizer = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());

        scope.k(BindingDialog.class).inject(instance);
    }
}
