package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/**
 * Sets nothing on NoOp; inject leaves the instance unchanged.
 */
public final class NoOpInjector extends MembersInjector<NoOp> {
  public NoOpInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(NoOp noOp) {
  }
}
