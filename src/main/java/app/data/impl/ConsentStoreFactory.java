/*
 * Creates a new ConsentStore on each get() call from the default-scope ConsentManager and
 * ConnectionTypeProvider. Each new store adds itself as a listener to that manager.
 */
package app.data.impl;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import connectivity.ConnectionTypeProvider;

import consent3.ConsentManager;

import injection.InjectionScopeFactory;

public final class ConsentStoreFactory extends ContextualBase<ConsentStore> {
  @Override
  public ConsentStore get() {
    return new ConsentStore(context.get(TypeKeys.forClass(ConsentManager.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ConnectionTypeProvider.class),
        InjectionScopeFactory.defaultScope()));
  }
}
