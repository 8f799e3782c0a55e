/*
 * Fills the dependency fields of a CreateNewPasswordActivity from a Scope, fetching each value by
 * its class key with singleton scoping. It then hands the same instance to the BaseActivity
 * members injector so inherited fields are filled as well.
 */
package forgotpassword;

import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.login.CreateNewPasswordActivity;

import app.magento.rest.ErrorMessageResolver;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui2.Account;
import user.profile.ProfileSource;

@SuppressWarnings("unchecked")
public final class CreateNewPasswordInjector extends com.dralanor.itch.core.MembersInjector<CreateNewPasswordActivity> {

    public CreateNewPasswordInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateNewPasswordActivity instance) {
      (instance).userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.singleton());
(instance).viewModelProvider = scope.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.singleton());
(instance).uiQueue = scope.get(TypeKeys.forClass(ProfileSource.class), InjectionScopeFactory.singleton());

        // Runs after this class's own three fields are assigned, letting the injector registered
        // for BaseActivity fill the superclass fields.
        scope.getMembersInjector(BaseActivity.class).inject(instance);
    }
}
