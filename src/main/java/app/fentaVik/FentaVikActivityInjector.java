/*
 * Member injector for FentaVikActivity bound to the given scope; inject is empty, so it sets
 * nothing on the activity.
 */
package app.fentaVik;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.fentaVik.FentaVikActivity;

public final class FentaVikActivityInjector
  extends MembersInjector<FentaVikActivity>
{
  public FentaVikActivityInjector(Scope context) {
    super(context);
  }
  
  @Override
  public void inject(FentaVikActivity object) {}
}
