/*
 * Sets no fields itself: it passes the BottomNavigationView to whatever injector the scope returns
 * for BaseBottomNavigationView.
 */
package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class BottomNavigationView_ItchInjector extends MembersInjector<BottomNavigationView> {
  /**
   * The scope given here is read back as this.scope in inject.
   */
  public BottomNavigationView_ItchInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final BottomNavigationView injectObject) {
    // Delegates to the superclass injector for the inherited fields
    this.scope.getMembersInjector(BaseBottomNavigationView.class).inject(injectObject);
  }
}
