/*
 * Fills a ChooseHomeDeliveryActivity from the extras source passed as value, using Dart's Finder:
 * the BaseActivity injector sets inherited fields first, then the required checkoutFlowContext
 * extra is read.
 */
package com.norvabex.android.checkout

import com.f2prateek.dart.Dart
import checkout.NavigationRequest as CheckoutFlowContext
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

object `ChooseHomeDeliveryActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: ChooseHomeDeliveryActivity, value: Any?) {
        `BaseActivity$$ExtraInjector`.inject(finder, target, value)
        // A missing extra throws IllegalStateException, and a stored value of another type fails
        // the cast with ClassCastException.
        target.checkoutFlowContext = (finder.getExtra(value, "checkoutFlowContext") ?: throw IllegalStateException("Required extra with key 'checkoutFlowContext' for field 'checkoutFlowContext' was not found. If this extra is optional add '@Nullable' annotation.")) as CheckoutFlowContext
    }
}
