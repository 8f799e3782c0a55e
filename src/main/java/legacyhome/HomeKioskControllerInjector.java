package legacyhome;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.home.legacy.HomeKioskController;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of HomeKioskController (stringSource) from the scope.
 */
public final class HomeKioskControllerInjector extends MembersInjector<HomeKioskController> {

    public HomeKioskControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(HomeKioskController target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
