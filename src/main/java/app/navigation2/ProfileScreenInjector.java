/*
 * Assigns a MyOffersFragment's analytics field the scope's LimitationChecker, then runs the
 * scope's BaseFragment members injector on the same fragment, so the superclass's fields are
 * filled afterward.
 */
package app.navigation2;

import app.fragment.BaseFragment;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class ProfileScreenInjector extends com.dralanor.itch.core.MembersInjector<MyOffersFragment> {

    public ProfileScreenInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final MyOffersFragment fragment) {
        fragment.analytics =
                scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());

        final com.dralanor.itch.core.MembersInjector injector = scope.getMembersInjector(BaseFragment.class);
        injector.inject(fragment);
    }
}
