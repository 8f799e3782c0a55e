package com.norvabex.android.toppicks

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import sb.a_2
import product.topPick.GardaNiaContext

public class `GardaNiaActivity$$ExtraInjector` {
  public companion object {
    @JvmStatic
    public fun inject(binder: a_2.b_2, target: com.norvabex.android.toppicks.GardaNiaActivity, source: Any) {
      `BaseActivity$$ExtraInjector`.inject(binder, target, source)
      // This extra is required. A missing value throws here, so the lateinit field is never left
      // unset.
      val temp0 = binder.b(source, "gardaNiaContext")
      if (temp0 !== null) target.gardaNiaContext = temp0 as GardaNiaContext
      else throw IllegalStateException("Required extra with key 'gardaNiaContext' for field 'gardaNiaContext' was not found. If this extra is optional add '@Nullable' annotation.")
    }
  }
}
