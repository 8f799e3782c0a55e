package com.norvabex.android.storelocator

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.model4.ProductViewData
import sb.a_2

public class `StoreLocatorStandaloneActivity$$ExtraInjector` {
  public companion object {
    @JvmStatic
    public fun inject(binder: a_2.b_2, target: com.norvabex.android.storelocator.StoreLocatorStandaloneActivity, source: Any) {
      `BaseActivity$$ExtraInjector`.inject(binder, target, source)
      // productViewData is optional. A missing extra leaves the field null instead of failing.
      val temp0 = binder.b(source, "productViewData")
      if (temp0 !== null) target.productViewData = temp0 as ProductViewData
    }
  }
}
