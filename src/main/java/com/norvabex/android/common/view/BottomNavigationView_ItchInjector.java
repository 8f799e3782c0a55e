package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

public final class BottomNavigationView_ItchInjector extends b_2<BottomNavigationView> {
  public BottomNavigationView_ItchInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Sets no fields itself, so injection here matches injecting the object as a
   * BaseBottomNavigationView.
   */
  @Override
  public void inject(final BottomNavigationView injectObject) {
    // Delegates to the superclass injector for the inherited fields
    this.scope.k(BaseBottomNavigationView.class).inject(injectObject);
  }
}
