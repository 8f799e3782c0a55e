/*
 * Fills the five transient services of StoreViewDataImpl from the scope, each by class key with a
 * fresh injection scope. The translator serves the text methods and checkoutRules supplies the
 * current time. offerService formats today's date for special hours, dataGateway answers
 * availability, and config gives the platform name for the store URL.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.DataGateway;
import app.account.OfferService;
import app.bridges.EnvironmentConfig;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreViewDataImplInjector extends com.dralanor.itch.core.MembersInjector<StoreViewDataImpl> {
    public StoreViewDataImplInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final StoreViewDataImpl destination) {
        destination.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        destination.checkoutRules = scope.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.create());
        destination.offerService = scope.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.create());
        destination.dataGateway = scope.get(TypeKeys.forClass(DataGateway.class), InjectionScopeFactory.create());
        destination.config = scope.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.create());
    }
}
