/*
 * Members injector for GardaNiaFragment that only runs the StateSavingFragment injector, taken
 * from the scope, on the fragment.
 */
package app.toppicks.inject;

import app.fragment.StateSavingFragment;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class GardaNiaFragmentInjector extends MembersInjector<GardaNiaFragment> {
  public GardaNiaFragmentInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(GardaNiaFragment fragment) {
    scope.getMembersInjector(StateSavingFragment.class).inject(fragment);
  }
}
