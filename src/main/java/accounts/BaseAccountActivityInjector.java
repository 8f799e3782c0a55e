package accounts;

import app.typekey.TypeKeys;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseAccountActivity (userAccountController, localizedStringSource) from the scope, then hands it to the injector of BaseLoginFlowActivity.
 */
public final class BaseAccountActivityInjector extends MembersInjector<BaseAccountActivity> {

    public BaseAccountActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseAccountActivity target) {
        target.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target.localizedStringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseLoginFlowActivity.class).inject(target);
    }
}
