/*
 * Creates a RestartMonitor from the injection context in the default scope. The
 * ConnectionTypeProvider and ColorSelector go to the ConnectivityTracker superclass, while the
 * KeyValueStorage and Loadable drive the restart message.
 */
package app.kiosk;

import app.account.ColorSelector;
import app.account.Loadable;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

public final class RestartMonitorProvider extends ContextualBase<RestartMonitor> {
 
  @Override
  public RestartMonitor get() {
    return new RestartMonitor(
        context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Loadable.class), InjectionScopeFactory.defaultScope()));
  }
}
