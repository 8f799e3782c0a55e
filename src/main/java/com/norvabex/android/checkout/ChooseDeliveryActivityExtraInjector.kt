/*
 * Fills ChooseDeliveryActivity's required checkoutFlowContext from a source after the base
 * activity's extras are injected. It throws IllegalStateException if the extra is absent, so the
 * activity never sees it unset.
 */
package com.norvabex.android.checkout

import com.f2prateek.dart.Dart
import checkout.NavigationRequest
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

object `ChooseDeliveryActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(binder: Dart.Finder, target: ChooseDeliveryActivity, source: Any) {
        `BaseActivity$$ExtraInjector`.inject(binder, target, source)
        target.checkoutFlowContext =
            (binder.getExtra(source, "checkoutFlowContext") ?: throw IllegalStateException(
                "Required extra with key 'checkoutFlowContext' for field 'checkoutFlowContext' was not found. If this extra is optional add '@Nullable' annotation.",
            )) as NavigationRequest
    }
}
