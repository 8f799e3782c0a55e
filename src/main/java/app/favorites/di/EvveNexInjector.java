package app.favorites.di;

import app.analytics3.CheckoutTracker;
import app.fragment.PilotActivity;
import app.injection8.LimitationChecker;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.favorite.lists.EvveNexActivity;
import i18n.Translator;

/**
 * Fills the activity's fields from the scope, each with the default scope, then runs the
 * PilotActivity injection on the same instance.
 */
public final class EvveNexInjector extends b_2<EvveNexActivity> {
    public EvveNexInjector(f_2 scope) {
        super(scope);
    }

    /**
     * The activity's own fields are set before the PilotActivity injection runs.
     */
    @Override
    public void inject(EvveNexActivity activity) {
        activity.tracker = scope.j(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
        activity.functionalityHelper = scope.j(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        activity.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        // Inject base classes
        scope.k(PilotActivity.class).inject(activity);
    }
}
