/*
 * Fills a PurchaseHistoryActivity's members by handing it to the scope's members injector for
 * PilotActivity, so it receives exactly that type's injections and sets no fields itself.
 */
package app.injection6;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity;

public final class PurchaseHistoryActivityInjector extends MembersInjector<PurchaseHistoryActivity> {
  public PurchaseHistoryActivityInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(PurchaseHistoryActivity instance) {
    scope.getMembersInjector(PilotActivity.class).inject(instance);
  }
}
