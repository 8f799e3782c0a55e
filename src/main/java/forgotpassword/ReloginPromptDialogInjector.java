/*
 * Sets a ReloginPromptDialog's translator to the scope's singleton Translator, looked up by class
 * key, then runs the BindingDialog members injector for inherited fields.
 */
package forgotpassword;

import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import i18n.Translator;

@SuppressWarnings("unchecked")
public final class ReloginPromptDialogInjector extends com.dralanor.itch.core.MembersInjector<ReloginPromptDialog> {

    public ReloginPromptDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ReloginPromptDialog instance) {
      (instance).localizer = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());

        // Called after this class's own field is assigned.
        scope.getMembersInjector(BindingDialog.class).inject(instance);
    }
}
