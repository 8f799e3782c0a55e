package accounts;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.ProfilePresenter;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ProfilePresenter (no fields of its own) from the scope, then hands it to the injector of BaseAccountFormView.
 */
public final class ProfilePresenterInjector extends MembersInjector<ProfilePresenter> {

    public ProfilePresenterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProfilePresenter target) {
        scope.getMembersInjector(BaseAccountFormView.class).inject(target);
    }
}
