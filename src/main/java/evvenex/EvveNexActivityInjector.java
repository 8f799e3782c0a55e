package evvenex;

import account.EventTracker;
import app.fragment.PilotActivity;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.favorite.lists.EvveNexActivity;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of EvveNexActivity (eventTracker, functionalityHelper, stringSource) from the scope, then hands it to the injector of PilotActivity.
 */
public final class EvveNexActivityInjector extends MembersInjector<EvveNexActivity> {

    public EvveNexActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(EvveNexActivity target) {
        target.eventTracker = scope.get(TypeKeys.forClass(EventTracker.class), InjectionScopeFactory.create());
        target.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
