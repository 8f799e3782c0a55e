/*
 * Supplies the four dependencies of CurrentStoreManager from the injection context, always in the
 * default scope.
 */
package app.kiosk;

import app.account.CartGateway;
import app.account.KioskConfig;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

/**
 * The constructor is package-private, so this provider builds it. The KioskConfig supplies the
 * store id through storeIdStream.
 */
public final class CurrentStoreManagerProvider extends ContextualBase<CurrentStoreManager> {
 
  @Override
  public CurrentStoreManager get() {
    // Building the manager reads preferences and subscribes to the config's store id stream inside
    // the constructor, so a store lookup can start during this call.
    return new CurrentStoreManager(
        context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(KioskConfig.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()));
  }
}
