/*
 * Injects a ProfilePresenter by handing the whole instance to the members injector keyed on
 * BaseAccountFormView.class. ProfilePresenter adds no lookups of its own here, so any field it
 * needs must come from that base step.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.ProfilePresenter;

/**
 * Field injection for the class {@link com.norvabex.android.account.ProfilePresenter}.
 */
public final class AccountSettingsFragmentInjector extends MembersInjector<ProfilePresenter> {
    public AccountSettingsFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProfilePresenter instance) {
        this.scope.getMembersInjector(BaseAccountFormView.class).inject(instance);
    }
}
