/*
 * Injects an OfferConditionsActivity by running the PilotActivity members injector on it, so it
 * receives only what PilotActivity declares.
 */
package app.myoffers;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.OfferConditionsActivity;

public final class OfferConditionsActivityInjector extends MembersInjector<OfferConditionsActivity> {
  public OfferConditionsActivityInjector(Scope scope) { super(scope); }

  @Override public void inject(OfferConditionsActivity instance) {
    scope.getMembersInjector(PilotActivity.class).inject(instance);
  }
}
