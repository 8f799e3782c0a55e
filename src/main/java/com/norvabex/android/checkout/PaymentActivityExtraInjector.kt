/*
 * Binds an incoming intent's extras onto a PaymentActivity, first the inherited BaseActivity
 * extras and then the required checkoutFlowContext that the activity reads in onCreate.
 */
package com.norvabex.android.checkout

import checkout.NavigationRequest
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart

object `PaymentActivity$$ExtraInjector` {

  @JvmStatic
  fun inject(binder: Dart.Finder,  target: PaymentActivity,  source: Any?) {
        `BaseActivity$$ExtraInjector`.inject(binder, target, source)
        var value: Any?

        value = binder.getExtra(source, "checkoutFlowContext")
        // A missing or null extra fails fast with IllegalStateException instead of leaving the
        // lateinit field unassigned. An extra of another type fails at the cast instead.
        if (value == null) {
            throw IllegalStateException("Required extra with key 'checkoutFlowContext' for field 'checkoutFlowContext' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        target.checkoutFlowContext = value as NavigationRequest
    }
}
