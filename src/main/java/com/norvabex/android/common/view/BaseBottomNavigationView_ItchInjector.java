/*
 * Fills a BaseBottomNavigationView's stringSource field with the value the given scope returns for
 * a key built from mk.d_2's class and tk.d_2.b().
 */
package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import mk.d_2;

import uk.a_2;

public final class BaseBottomNavigationView_ItchInjector extends MembersInjector<BaseBottomNavigationView> {
  public BaseBottomNavigationView_ItchInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final BaseBottomNavigationView injectObject) {
    injectObject.stringSource = this.scope.get(a_2.a(d_2.class), tk.d_2.b());
  }
}
