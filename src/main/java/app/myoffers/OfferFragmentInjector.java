/*
 * Injects an OfferStyles instance by running the members injector registered for MyOffersFragment
 * on it.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.navigation2.MyOffersFragment;

public final class OfferFragmentInjector extends MembersInjector<OfferStyles> {
  public OfferFragmentInjector(Scope scope) { super(scope); }

  @Override public void inject(OfferStyles instance) {
    scope.getMembersInjector(MyOffersFragment.class).inject(instance);
  }
}
