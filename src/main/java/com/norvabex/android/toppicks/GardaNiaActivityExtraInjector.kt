/*
 * Injects GardaNiaActivity's extras. Base activity injection runs first, then the
 * "gardaNiaContext" extra is read.
 */
package com.norvabex.android.toppicks

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart
import product.topPick.GardaNiaContext

public class `GardaNiaActivity$$ExtraInjector` {
  public companion object {
    @JvmStatic
    public fun inject(binder: Dart.Finder, target: com.norvabex.android.toppicks.GardaNiaActivity, source: Any) {
      `BaseActivity$$ExtraInjector`.inject(binder, target, source)
      val temp0 = binder.getExtra(source, "gardaNiaContext")
      // A null result throws IllegalStateException, so the activity cannot start without a
      // context. A value of the wrong type throws ClassCastException.
      if (temp0 !== null) target.gardaNiaContext = temp0 as GardaNiaContext
      else throw IllegalStateException("Required extra with key 'gardaNiaContext' for field 'gardaNiaContext' was not found. If this extra is optional add '@Nullable' annotation.")
    }
  }
}
