package loginflow;

import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.login.CreateNewPasswordActivity;
import injection.InjectionScopeFactory;
import user.profile.ProfileSource;

/**
 * Fills the injected fields of CreateNewPasswordActivity (viewModelProvider, uiQueue, userAccountController) from the scope, then hands it to the injector of BaseActivity.
 */
public final class CreateNewPasswordActivityInjector extends MembersInjector<CreateNewPasswordActivity> {

    public CreateNewPasswordActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateNewPasswordActivity target) {
        target.viewModelProvider = scope.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.create());
        target.uiQueue = scope.get(TypeKeys.forClass(ProfileSource.class), InjectionScopeFactory.create());
        target.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
