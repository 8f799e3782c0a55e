package app.myoffers;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.myoffers.OfferConditionsActivity;

/**
 * Sets no fields of its own; all injection goes through the PilotActivity-keyed step.
 */
public final class OfferConditionsActivityInjector extends b_2<OfferConditionsActivity> {
  public OfferConditionsActivityInjector(f_2 scope) { super(scope); }

  @Override public void inject(OfferConditionsActivity instance) {
    scope.k(PilotActivity.class).inject(instance);
  }
}
