package app.myoffers;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.navigation2.MyOffersFragment;

/**
 * Adds nothing of its own; injection goes through the MyOffersFragment-keyed step.
 */
public final class OfferFragmentInjector extends b_2<OfferStyles> {
  public OfferFragmentInjector(f_2 scope) { super(scope); }

  @Override public void inject(OfferStyles instance) {
    scope.k(MyOffersFragment.class).inject(instance);
  }
}
