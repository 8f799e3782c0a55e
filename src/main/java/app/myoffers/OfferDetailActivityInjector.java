/*
 * Injects an OfferDetailActivity by running the ModalActivity members injector on it, so it
 * receives only what ModalActivity declares.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.myoffers.OfferDetailActivity;

public final class OfferDetailActivityInjector extends MembersInjector<OfferDetailActivity> {
  public OfferDetailActivityInjector(Scope scope) { super(scope); }

  @Override public void inject(OfferDetailActivity instance) {
    scope.getMembersInjector(ModalActivity.class).inject(instance);
  }
}
