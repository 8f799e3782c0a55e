/*
 * Fills the injected fields of an EvveNexActivity from a scope. It assigns the event tracker,
 * functionality helper and string source through default-scope lookups, then hands the same
 * activity to the PilotActivity members injector.
 */
package app.favorites.di;

import app.analytics3.CheckoutTracker;
import app.fragment.PilotActivity;
import app.injection8.LimitationChecker;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.favorite.lists.EvveNexActivity;
import i18n.Translator;

public final class EvveNexInjector extends MembersInjector<EvveNexActivity> {
    public EvveNexInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(EvveNexActivity activity) {
        // The activity's own fields are set first, and the base-class injector then runs on the
        // same object.
        activity.eventTracker = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
        activity.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.defaultScope());
        activity.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        // Inject base classes
        scope.getMembersInjector(PilotActivity.class).inject(activity);
    }
}
