package forgotpassword;

import com.dralanor.itch.core.f_2;

import app.injection8.LimitationChecker;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import i18n.Translator;

/**
 * Sets localizer and featureFlags to singletons, then runs the BindingDialog injector for
 * base-class fields.
 */
@SuppressWarnings("unchecked")
public final class LoginOptionsDialogInjector extends com.dralanor.itch.core.b_2<LoginOptionsDialog> {

    public LoginOptionsDialogInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(LoginOptionsDialog instance) {
      (instance).localizer = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());
(instance).featureFlags = scope.j(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.singleton());

        scope.k(BindingDialog.class).inject(instance);
    }
}
