/*
 * Injects a LegalNotesActivity by running the ModalActivity members injector on it, so it receives
 * only what ModalActivity declares.
 */
package app.cart.quantity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.shoppingcart.LegalNotesActivity;

public final class LegalNotesActivityInjector extends MembersInjector<LegalNotesActivity> {
  public LegalNotesActivityInjector(Scope scope) { super(scope); }

  @Override public void inject(LegalNotesActivity instance) {
    scope.getMembersInjector(ModalActivity.class).inject(instance);
  }
}
