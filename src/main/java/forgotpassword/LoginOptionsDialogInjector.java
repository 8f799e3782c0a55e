/*
 * Sets a LoginOptionsDialog's translator and limitation checker to scope singletons looked up by
 * class key, then runs the BindingDialog members injector for inherited fields.
 */
package forgotpassword;

import com.dralanor.itch.core.Scope;

import app.injection8.LimitationChecker;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import i18n.Translator;

@SuppressWarnings("unchecked")
public final class LoginOptionsDialogInjector extends com.dralanor.itch.core.MembersInjector<LoginOptionsDialog> {

    public LoginOptionsDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(LoginOptionsDialog instance) {
      (instance).localizer = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());
(instance).featureFlags = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.singleton());

        // Runs only after both of this class's fields are assigned.
        scope.getMembersInjector(BindingDialog.class).inject(instance);
    }
}
