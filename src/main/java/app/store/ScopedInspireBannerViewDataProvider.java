/*
 * Provider that builds a new StoreCatalog on every get call, from the AppContext found in the
 * context under the default scope.
 */
package app.store;

import app.account.AppContext;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ScopedInspireBannerViewDataProvider extends ContextualBase<StoreCatalog> {
   
   @Override
   public StoreCatalog get() {
      return new StoreCatalog(context.get(TypeKeys.forClass(AppContext.class), InjectionScopeFactory.defaultScope()));
   }
}
