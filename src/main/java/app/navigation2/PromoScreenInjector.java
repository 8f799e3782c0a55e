/*
 * Fills a HomeKioskFragment's dependencies from the injection scope, one class key per field:
 * productService gets a Translator, homeController an AccessControl, legacyAnalyticsService a
 * ScreenCallbacks, homeDataSource an Account, lifecycleService a ColorSelector and
 * riskifiedService a RiskifiedService. Each lookup passes a fresh InjectionScopeFactory.create()
 * value.
 */
package app.navigation2;

import app.account.ColorSelector;
import app.fragment.BaseFragment;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.AccessControl;
import app.ui2.Account;

import i18n.Translator;

import fraud.RiskifiedService;

import injection.InjectionScopeFactory;

public final class PromoScreenInjector extends com.dralanor.itch.core.MembersInjector<HomeKioskFragment> {

    public PromoScreenInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final HomeKioskFragment fragment) {
        fragment.productService =
                scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());

        fragment.homeController =
                scope.get(TypeKeys.forClass(AccessControl.class), InjectionScopeFactory.create());

        fragment.legacyAnalyticsService =
                scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());

        fragment.homeDataSource =
                scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());

        fragment.lifecycleService =
                scope.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.create());

        fragment.riskifiedService =
                scope.get(TypeKeys.forClass(RiskifiedService.class), InjectionScopeFactory.create());

        // The scope's template resolver resolves the {promoBaseUrl} placeholder string, and its
        // result becomes promoBaseURL.
        fragment.promoBaseURL = scope.getTemplateResolver().resolve("{promoBaseUrl}");
        // Injection keyed by BaseFragment.class runs last, after every field of this fragment,
        // promoBaseURL included, has been assigned.
        final com.dralanor.itch.core.MembersInjector injector = scope.getMembersInjector(BaseFragment.class);
        injector.inject(fragment);
    }
}
