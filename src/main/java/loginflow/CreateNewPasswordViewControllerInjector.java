package loginflow;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.login.CreateNewPasswordViewController;
import i18n.Translator;
import injection.InjectionScopeFactory;
import passwordcheck.CheckFactory;

/**
 * Fills the injected fields of CreateNewPasswordViewController (stringSource, fieldValidator) from the scope.
 */
public final class CreateNewPasswordViewControllerInjector extends MembersInjector<CreateNewPasswordViewController> {

    public CreateNewPasswordViewControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateNewPasswordViewController target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.fieldValidator = scope.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.create());
    }
}
