package storeonboarding;

import app.fragment.PilotActivity;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.onboarding.DefineFavoriteStoreOnboardingActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of DefineFavoriteStoreOnboardingActivity (no fields of its own) from the scope, then hands it to the injector of PilotActivity.
 */
public final class DefineFavoriteStoreOnboardingActivityInjector extends MembersInjector<DefineFavoriteStoreOnboardingActivity> {

    public DefineFavoriteStoreOnboardingActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(DefineFavoriteStoreOnboardingActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
