/*
 * Fills a MoreInfoActivity's userAccountController with the scope's Account binding and its
 * functionalityHelper with the LimitationChecker binding, both looked up by class key in the
 * default scope, then runs the SavedStateActivity members injector on the same instance.
 */
package app.di2;

import app.injection8.LimitationChecker;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import app.ui2.Account;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.SavedStateActivity;
import com.norvabex.android.moreinfo.MoreInfoActivity;

public final class MoreInfoActivityInjector extends MembersInjector<MoreInfoActivity> {

    public MoreInfoActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(MoreInfoActivity moreInfoActivity) {
        moreInfoActivity.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
        moreInfoActivity.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        // Runs after the two lookups, so both fields are already set when this injection happens.
        this.scope.getMembersInjector(SavedStateActivity.class).inject(moreInfoActivity);
    }
}
