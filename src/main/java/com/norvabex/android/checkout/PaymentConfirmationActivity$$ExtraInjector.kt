/*
 * Fills a PaymentConfirmationActivity's fields from its intent extras: first the base screen's
 * extras, then the required payment confirmation context.
 */
package com.norvabex.android.checkout

import app.payment.PaymentConfirmationContext
import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`

object `PaymentConfirmationActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: PaymentConfirmationActivity, source: Any?) {
        `BaseActivity$$ExtraInjector`.inject(finder, target, source)
        // The key is the one the intent builder writes. A missing extra throws, and a value of
        // another type fails the cast.
        target.context = (finder.getExtra(source, "context")
            ?: throw IllegalStateException("Required extra with key 'context' for field 'context' was not found. If this extra is optional add '@Nullable' annotation.")) as PaymentConfirmationContext
    }
}
