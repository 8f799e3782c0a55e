package app.injection5;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.onboarding.DefineFavoriteStoreOnboardingActivity;

/**
 * The activity has no fields of its own to fill, so only the PilotActivity-keyed inject runs.
 */
public final class OnboardingStoreActivityInjector extends b_2<DefineFavoriteStoreOnboardingActivity> {
    public OnboardingStoreActivityInjector(f_2 scope) {
        super(scope);
    }
    @Override
    public void inject(DefineFavoriteStoreOnboardingActivity activity) {

        scope.k(PilotActivity.class).inject(activity);
    }
}
