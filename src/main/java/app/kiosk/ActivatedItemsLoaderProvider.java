/*
 * Supplies ActivatedItemsLoader instances by resolving each constructor dependency from the
 * inherited injection context, all in the default scope, and building a new loader on every get
 * call.
 */
package app.kiosk;

import app.account.JwtValiditySource;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;
import app.account.AccountRules;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.magento.rest.CartApi;
import app.magento.rest.RetailApi;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import app.task.Dispatcher;
import i18n.Translator;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

public final class ActivatedItemsLoaderProvider extends ContextualBase<ActivatedItemsLoader> {
    public ActivatedItemsLoaderProvider() {
    }

    @Override
    public ActivatedItemsLoader get() {
        // The twelve lookups are positional and must match the loader constructor exactly:
        // SessionService, CartApi, EnvironmentConfig, ProfileBase, ProductViewData,
        // ConnectionTypeProvider, RetailApi, Translator, Dispatcher, JwtValiditySource,
        // PaymentSettings, AccountRules. This order differs from the one the loader passes to its
        // superclass, and the loader does that reordering itself.
        return new ActivatedItemsLoader(context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(JwtValiditySource.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(AccountRules.class), InjectionScopeFactory.defaultScope()));
    }
}
