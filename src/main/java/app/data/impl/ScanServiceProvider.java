/*
 * Creates a new ScanService on each get call from eleven context lookups in the default scope. The
 * arguments follow the constructor's order: CurrentStoreService, ErrorMessageResolver,
 * OrderGateway, RetailApi, Translator, ProductRepository, KeyValueStorage, CheckoutRules,
 * ScreenCallbacks, CheckoutTracker and SessionListener.
 */
package app.data.impl;

import app.account.CheckoutRules;
import app.account.OrderGateway;
import app.account.CurrentStoreService;
import app.analytics3.CheckoutTracker;
import app.data.api.ProductRepository;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.RetailApi;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.session2.ScreenCallbacks;
import app.session2.SessionListener;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class ScanServiceProvider extends ContextualBase<ScanService> {
    @Override
    public ScanService get() {
        return new ScanService(context.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(OrderGateway.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()));
    }
}
