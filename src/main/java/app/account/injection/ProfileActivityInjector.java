/*
 * Injects a ProfileActivity. First, sessionState is set from whatever the default scope holds
 * under the LimitationChecker type key. Then the instance is passed to the members injector keyed
 * on BaseAccountActivity.class for the shared account-activity fields.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.account.ProfileActivity;

import app.injection8.LimitationChecker;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link ProfileActivity}.
 */
public final class ProfileActivityInjector extends MembersInjector<ProfileActivity> {
    public ProfileActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProfileActivity instance) {
        instance.sessionState = this.scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(BaseAccountActivity.class).inject(instance);
    }
}
