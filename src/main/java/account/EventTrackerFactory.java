/*
 * Builds a new EventTracker on every get call, resolving its TrackingListener and ScanConfig from
 * the injection context in the default scope.
 */
package account;

import app.account.ScanConfig;
import app.lazy.ContextualBase;
import app.session2.TrackingListener;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class EventTrackerFactory extends ContextualBase<EventTracker> {
  @Override
  public EventTracker get() {
    return new EventTracker(context.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ScanConfig.class), InjectionScopeFactory.defaultScope()));
  }
}
