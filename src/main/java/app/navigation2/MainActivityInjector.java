/*
 * Fills a MainActivity's userAccountController, offerTracker and imageLoader fields with the
 * scope's Account, LimitationChecker and AvailabilityState instances, in that order. It then
 * fetches the scope's members injector for BaseMainActivity and runs it on the same activity, so
 * the superclass's fields are filled after the subclass's own.
 */
package app.navigation2;

import account.AvailabilityState;

import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import app.ui2.Account;

import com.norvabex.android.main.BaseMainActivity;
import com.norvabex.android.main.MainActivity;

import injection.InjectionScopeFactory;

public final class MainActivityInjector extends com.dralanor.itch.core.MembersInjector<MainActivity> {

    public MainActivityInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final MainActivity service) {
        service.userAccountController =
                scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());

        service.offerTracker =
                scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());

        service.imageLoader =
                scope.get(TypeKeys.forClass(AvailabilityState.class), InjectionScopeFactory.create());

        final com.dralanor.itch.core.MembersInjector injector = scope.getMembersInjector(BaseMainActivity.class);
        injector.inject(service);
    }
}
