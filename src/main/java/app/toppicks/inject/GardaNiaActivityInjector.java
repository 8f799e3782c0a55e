/*
 * Members injector for GardaNiaActivity that adds nothing of its own: inject fetches the
 * SavedStateActivity injector from the scope and runs it on the activity.
 */
package app.toppicks.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.SavedStateActivity;
import com.norvabex.android.toppicks.GardaNiaActivity;

public final class GardaNiaActivityInjector extends MembersInjector<GardaNiaActivity> {
  public GardaNiaActivityInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(GardaNiaActivity activity) {
    scope.getMembersInjector(SavedStateActivity.class).inject(activity);
  }
}
