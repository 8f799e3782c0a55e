package forgotpassword;

import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.login.CreateNewPasswordActivity;

import app.magento.rest.ErrorMessageResolver;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui2.Account;
import user.profile.ProfileSource;

/**
 * Each field gets the singleton for the type key on its own line, whatever the field name
 * suggests. The BaseActivity injector then fills the inherited fields.
 */
@SuppressWarnings("unchecked")
public final class CreateNewPasswordInjector extends com.dralanor.itch.core.b_2<CreateNewPasswordActivity> {

    public CreateNewPasswordInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(CreateNewPasswordActivity instance) {
      (instance).userAccountController = scope.j(TypeKeys.forClass(Account.class), InjectionScopeFactory.singleton());
(instance).viewModelProvider = scope.j(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.singleton());
(instance).uiQueue = scope.j(TypeKeys.forClass(ProfileSource.class), InjectionScopeFactory.singleton());

        // Inherited fields are injected after this class's own fields.
        scope.k(BaseActivity.class).inject(instance);
    }
}
