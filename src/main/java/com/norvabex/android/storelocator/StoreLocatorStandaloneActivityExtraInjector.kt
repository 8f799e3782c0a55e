/*
 * Copies intent extras into StoreLocatorStandaloneActivity. The base activity injection runs
 * first, then the "productViewData" extra is read through the Dart finder.
 */
package com.norvabex.android.storelocator

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.model4.ProductViewData
import com.f2prateek.dart.Dart

public class `StoreLocatorStandaloneActivity$$ExtraInjector` {
  public companion object {
    @JvmStatic
    public fun inject(binder: Dart.Finder, target: com.norvabex.android.storelocator.StoreLocatorStandaloneActivity, source: Any) {
      `BaseActivity$$ExtraInjector`.inject(binder, target, source)
      val temp0 = binder.getExtra(source, "productViewData")
      // A missing extra leaves the field at its current value. A value of another type makes the
      // cast throw ClassCastException.
      if (temp0 !== null) target.productViewData = temp0 as ProductViewData
    }
  }
}
