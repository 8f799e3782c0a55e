/*
 * Fills an EditShippingAddressActivity's extras from a source through the Dart finder: the base
 * activity's extras go first, then the required addressesFormContext.
 */
package com.norvabex.android.shippingaddress

import app.addressbook.AddressFormOptions
import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

object `EditShippingAddressActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: EditShippingAddressActivity, source: Any?) {
        `BaseActivity$$ExtraInjector`.inject(finder, target, source)
        // A missing extra throws here, so the activity never reaches onCreate with its lateinit
        // form options unset.
        target.addressesFormContext = (finder.getExtra(source, "addressesFormContext")
            ?: throw IllegalStateException("Required extra with key 'addressesFormContext' for field 'addressesFormContext' was not found. If this extra is optional add '@Nullable' annotation.")) as AddressFormOptions
    }
}
