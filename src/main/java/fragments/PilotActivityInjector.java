package fragments;

import app.cart.quantity.CartAccessibilityHelper;
import app.fragment.PilotActivity;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui2.Navigation;
import app.ui2.Preferences;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.moreinfo.LanguageManager;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of PilotActivity (appMonitorController, settingsController, router, languageProvider, uiThreadDispatchQueue) from the scope.
 */
public final class PilotActivityInjector extends MembersInjector<PilotActivity> {

    public PilotActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PilotActivity target) {
        target.appMonitorController = scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.create());
        target.settingsController = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        target.router = scope.get(TypeKeys.forClass(CartAccessibilityHelper.class), InjectionScopeFactory.create());
        target.languageProvider = scope.get(TypeKeys.forClass(LanguageManager.class), InjectionScopeFactory.create());
        target.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    }
}
