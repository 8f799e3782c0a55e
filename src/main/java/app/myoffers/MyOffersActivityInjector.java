/*
 * Injects a MyOffersListAdapter by running the members injector registered for MyOffersAdapter, so
 * it receives only the members MyOffersAdapter receives.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.MyOffersAdapter;
import com.norvabex.android.myoffers.MyOffersListAdapter;

public final class MyOffersActivityInjector extends MembersInjector<MyOffersListAdapter> {
  public MyOffersActivityInjector(Scope scope) { super(scope); }

  @Override public void inject(MyOffersListAdapter instance) {
    scope.getMembersInjector(MyOffersAdapter.class).inject(instance);
  }
}
