package app.myoffers;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.myoffers.OfferDetailActivity;

/**
 * Sets no fields of its own; all injection goes through the ModalActivity-keyed step.
 */
public final class OfferDetailActivityInjector extends b_2<OfferDetailActivity> {
  public OfferDetailActivityInjector(f_2 scope) { super(scope); }

  @Override public void inject(OfferDetailActivity instance) {
    scope.k(ModalActivity.class).inject(instance);
  }
}
