/*
 * Fills a SearchStoreByPostalCodeActivity's fields from its intent extras: first the base screen's
 * extras, then the checkout request it needs to search.
 */
package com.norvabex.android.checkout

import checkout.NavigationRequest
import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

object `SearchStoreByPostalCodeActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: SearchStoreByPostalCodeActivity, source: Any?) {
        `BaseActivity$$ExtraInjector`.inject(finder, target, source)
        // The key matches what the intent builder writes. An absent extra throws, and a value of
        // another type fails the cast.
        target.checkoutFlowContext = (finder.getExtra(source, "checkoutFlowContext")
            ?: throw IllegalStateException("Required extra with key 'checkoutFlowContext' for field 'checkoutFlowContext' was not found. If this extra is optional add '@Nullable' annotation.")) as NavigationRequest
    }
}
