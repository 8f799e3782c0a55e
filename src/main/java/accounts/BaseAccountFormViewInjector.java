package accounts;

import app.typekey.TypeKeys;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;
import i18n.Translator;
import injection.InjectionScopeFactory;
import passwordcheck.CheckFactory;

/**
 * Fills the injected fields of BaseAccountFormView (userAccountController, stringSource, fieldValidator) from the scope.
 */
public final class BaseAccountFormViewInjector extends MembersInjector<BaseAccountFormView> {

    public BaseAccountFormViewInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseAccountFormView target) {
        target.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.fieldValidator = scope.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.create());
    }
}
