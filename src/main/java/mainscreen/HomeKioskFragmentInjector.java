package mainscreen;

import app.account.ColorSelector;
import app.fragment.BaseFragment;
import app.navigation2.HomeKioskFragment;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.AccessControl;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import fraud.RiskifiedService;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of HomeKioskFragment (productService, homeController, legacyAnalyticsService, homeDataSource, lifecycleService, riskifiedService, promoBaseURL) from the scope, then hands it to the injector of BaseFragment.
 */
public final class HomeKioskFragmentInjector extends MembersInjector<HomeKioskFragment> {

    public HomeKioskFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(HomeKioskFragment target) {
        target.productService = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.homeController = scope.get(TypeKeys.forClass(AccessControl.class), InjectionScopeFactory.create());
        target.legacyAnalyticsService = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        target.homeDataSource = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target.lifecycleService = scope.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.create());
        target.riskifiedService = scope.get(TypeKeys.forClass(RiskifiedService.class), InjectionScopeFactory.create());
        target.promoBaseURL = scope.get(TypeKeys.forClass(String.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseFragment.class).inject(target);
    }
}
