package forgotpassword;

import com.dralanor.itch.core.f_2;
import com.norvabex.android.login.CreateNewPasswordViewController;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;
import passwordcheck.CheckFactory;

/**
 * Sets translator and checkFactory from singleton entries. Unlike the other injectors here, it
 * runs no base-class injector afterwards.
 */
@SuppressWarnings("unchecked")
public final class LoginInjector extends com.dralanor.itch.core.b_2<CreateNewPasswordViewController> {

    public LoginInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(CreateNewPasswordViewController instance) {
      (instance).translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());
(instance).checkFactory = scope.j(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.singleton());

        
    }
}
