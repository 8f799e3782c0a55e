package com.norvabex.android.shippingaddress

import checkout.NavigationRequest
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

open class `ShippingAddressesActivity$$ExtraInjector` {
    companion object {
        @JvmStatic
        fun inject(finder: sb.a_2.b_2, target: ShippingAddressesActivity, source: Any?) {
            var extraValue: Any?
            `BaseActivity$$ExtraInjector`.inject(finder, target, source)
            extraValue = finder.b(source, "isSelectAddressFlow")
            // A missing extra keeps the field's current value. A value of the wrong type throws on
            // the cast.
            if (extraValue != null) {
                target.isSelectAddressFlow = extraValue as Boolean
            }
            extraValue = finder.b(source, "checkoutFlowContext")
            if (extraValue != null) {
                target.checkoutFlowContext = extraValue as NavigationRequest
            }
        }
    }
}
