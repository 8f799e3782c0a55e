/*
 * Fills the string source and field validator of a CreateNewPasswordViewController with singletons
 * taken from a Scope, each looked up by class key.
 */
package forgotpassword;

import com.dralanor.itch.core.Scope;
import com.norvabex.android.login.CreateNewPasswordViewController;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;
import passwordcheck.CheckFactory;

@SuppressWarnings("unchecked")
public final class LoginInjector extends com.dralanor.itch.core.MembersInjector<CreateNewPasswordViewController> {

    public LoginInjector(Scope scope) {
        super(scope);
    }

    /**
     * No parent members injector is invoked here, so this injector sets only these two fields.
     */
    @Override
    public void inject(CreateNewPasswordViewController instance) {
      (instance).stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton());
(instance).fieldValidator = scope.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.singleton());

        
    }
}
