package app.injection6;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity;

/**
 * This class sets no fields of its own.
 */
public final class PurchaseHistoryActivityInjector extends b_2<PurchaseHistoryActivity> {
  public PurchaseHistoryActivityInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(PurchaseHistoryActivity instance) {
    // All injection is handed to the injector that scope.k returns for PilotActivity.
    scope.k(PilotActivity.class).inject(instance);
  }
}
