package app.cart.quantity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.shoppingcart.LegalNotesActivity;

/**
 * Sets no fields of its own; all injection goes through the ModalActivity-keyed step.
 */
public final class LegalNotesActivityInjector extends b_2<LegalNotesActivity> {
  public LegalNotesActivityInjector(f_2 scope) { super(scope); }

  @Override public void inject(LegalNotesActivity instance) {
    scope.k(ModalActivity.class).inject(instance);
  }
}
