/*
 * Copies intent extras into an AddressVerificationActivity: base-class extras first, then
 * "checkoutFlowContext", assigned only when present, so a missing extra leaves the field as it
 * was.
 */
package com.norvabex.android.checkout

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import checkout.NavigationRequest as CheckoutFlowContext
import com.f2prateek.dart.Dart.Finder

object `AddressVerificationActivity$$ExtraInjector` {

	@JvmStatic fun inject(binder: Finder, activity: AddressVerificationActivity, target: Any?) {
		`BaseActivity$$ExtraInjector`.inject(binder, activity, target)
		val checkoutFlowContextExtra = binder.getExtra(target, "checkoutFlowContext")
		if (checkoutFlowContextExtra != null) activity.checkoutFlowContext = checkoutFlowContextExtra as CheckoutFlowContext
	}
}
