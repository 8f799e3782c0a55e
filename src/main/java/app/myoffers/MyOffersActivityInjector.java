package app.myoffers;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.myoffers.MyOffersAdapter;
import com.norvabex.android.myoffers.MyOffersAdapter2;

/**
 * Sets no fields of its own; injection is handed to the MyOffersAdapter-keyed step.
 */
public final class MyOffersActivityInjector extends b_2<MyOffersAdapter2> {
  public MyOffersActivityInjector(f_2 scope) { super(scope); }

  @Override public void inject(MyOffersAdapter2 instance) {
    scope.k(MyOffersAdapter.class).inject(instance);
  }
}
