package app.fentaVik;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.fentaVik.FentaVikActivity;

public final class FentaVikActivityInjector
  extends b_2<FentaVikActivity>
{
  public FentaVikActivityInjector(f_2 context) {
    super(context);
  }
  
  /**
   * Assigns nothing, so the activity gets no members from this injector.
   */
  @Override
  public void inject(FentaVikActivity object) {}
}
