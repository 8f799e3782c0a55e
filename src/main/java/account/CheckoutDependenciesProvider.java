/*
 * Creates a new HomeOffersViewModel on every get call, resolving each dependency from the context
 * by its class in the scope returned by InjectionScopeFactory.scope().
 */
package account;

import app.account.ColorSelector;
import app.account.PurchaseView;
import app.account.CardSettings;
import app.account.SessionService;
import app.bridges.EnvironmentConfig;
import connectivity.ConnectionTypeProvider;
import app.lazy.ContextualBase;
import app.magento.rest.PromoService;
import app.task.Dispatcher;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.session2.SessionListener;
import app.account.ProfileBase;
import app.account.ItemListSource;
import app.account.MemberAccessSource;
import app.analytics3.CheckoutTracker;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;

public final class CheckoutDependenciesProvider extends ContextualBase<HomeOffersViewModel> {
    @Override
    public HomeOffersViewModel get() {
        // Arguments are positional and must follow the view model constructor's parameter order
        // exactly; a reordering there that keeps types compatible would pass the wrong object
        // silently. Each lookup asks InjectionScopeFactory for the scope separately, and one
        // argument is a string resolved from the "{restApiVrSaqAbcUrl}" template rather than an
        // injected object.
        return new HomeOffersViewModel(
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PromoService.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(MemberAccessSource.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ItemListSource.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CardSettings.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.scope()),
                context.getTemplateResolver().resolve("{restApiVrSaqAbcUrl}"),
                context.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.scope())
        );
    }
}
