/*
 * Injects a MyOffersAdapter by setting its preferences from the scope under the default scope and
 * then running the BaseProductAdapter members injector on the same instance.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.MyOffersAdapter;

import injection.InjectionScopeFactory;
import app.ui.list.BaseProductAdapter;
import app.typekey.TypeKeys;
import app.ui2.Preferences;

public final class MyOffersListInjector extends MembersInjector<MyOffersAdapter> {
  public MyOffersListInjector(Scope scope) { super(scope); }

  @Override public void inject(MyOffersAdapter instance) {
    instance.preferences = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.defaultScope());
    // Runs after preferences is assigned, so the adapter has both its own member and the ones
    // declared for BaseProductAdapter.
    scope.getMembersInjector(BaseProductAdapter.class).inject(instance);
  }
}
