/*
 * Injects a DefineFavoriteStoreOnboardingActivity only by handing it to the PilotActivity members
 * injector from the scope; no field of the activity is set here directly.
 */
package app.injection5;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.onboarding.DefineFavoriteStoreOnboardingActivity;

public final class OnboardingStoreActivityInjector extends MembersInjector<DefineFavoriteStoreOnboardingActivity> {
    public OnboardingStoreActivityInjector(Scope scope) {
        super(scope);
    }
    @Override
    public void inject(DefineFavoriteStoreOnboardingActivity activity) {

        scope.getMembersInjector(PilotActivity.class).inject(activity);
    }
}
