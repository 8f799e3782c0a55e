package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import mk.d_2;

import uk.a_2;

public final class BaseBottomNavigationView_ItchInjector extends b_2<BaseBottomNavigationView> {
  public BaseBottomNavigationView_ItchInjector(final f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(final BaseBottomNavigationView injectObject) {
    // Only stringSource is set here; BottomNavigationView_ItchInjector reuses this method for that
    // inherited field.
    injectObject.stringSource = this.scope.j(a_2.a(d_2.class), tk.d_2.b());
  }
}
