/*
 * Copies intent extras onto a ShippingAddressesActivity through Dart's Finder, first letting the
 * base-activity injector fill its own fields. A missing extra leaves the field at its default
 * (false or null).
 */
package com.norvabex.android.shippingaddress

import com.f2prateek.dart.Dart
import checkout.NavigationRequest
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

open class `ShippingAddressesActivity$$ExtraInjector` {
    companion object {
        @JvmStatic
        fun inject(finder: Dart.Finder, target: ShippingAddressesActivity, source: Any?) {
            var extraValue: Any?
            `BaseActivity$$ExtraInjector`.inject(finder, target, source)
            extraValue = finder.getExtra(source, "isSelectAddressFlow")
            // A present extra of the wrong type makes the cast throw ClassCastException.
            if (extraValue != null) {
                target.isSelectAddressFlow = extraValue as Boolean
            }
            extraValue = finder.getExtra(source, "checkoutFlowContext")
            if (extraValue != null) {
                target.checkoutFlowContext = extraValue as NavigationRequest
            }
        }
    }
}
