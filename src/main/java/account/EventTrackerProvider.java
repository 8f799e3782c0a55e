/*
 * Creates a new StorefrontFacade on every get call, resolving each of its seven dependencies from
 * the injection context.
 */
package account;

import app.account.CheckoutRules;
import app.account.ColorSelector;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.magento.rest.MobileConfigProvider;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import i18n.Translator;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class EventTrackerProvider extends ContextualBase<StorefrontFacade> {
  @Override
  public StorefrontFacade get() {
    // The lookups follow the StorefrontFacade constructor's parameter order: mobile config,
    // storage, translator, color selector, connection type, environment config and checkout rules.
    // Changing either side means keeping them aligned. Each is fetched at call time in the default
    // scope, not cached here.
    return new StorefrontFacade(context.get(TypeKeys.forClass(MobileConfigProvider.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()));
  }
}
