package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.ProfilePresenter;

/**
 * Field injection for the class {@link com.norvabex.android.account.ProfilePresenter}.
 */
public final class AccountSettingsFragmentInjector extends b_2<ProfilePresenter> {
    public AccountSettingsFragmentInjector(f_2 scope) {
        super(scope);
    }

    /**
     * ProfilePresenter has no fields of its own; only the step keyed on BaseAccountFormView.class
     * runs.
     */
    @Override
    public void inject(ProfilePresenter instance) {
        this.scope.k(BaseAccountFormView.class).inject(instance);
    }
}
