package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.account.ProfileActivity;

import app.injection8.LimitationChecker;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link ProfileActivity}.
 */
public final class ProfileActivityInjector extends b_2<ProfileActivity> {
    public ProfileActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Sets sessionState from the LimitationChecker entry in the default scope, before the step
     * keyed on BaseAccountActivity.class runs.
     */
    @Override
    public void inject(ProfileActivity instance) {
        instance.sessionState = this.scope.j(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        this.scope.k(BaseAccountActivity.class).inject(instance);
    }
}
