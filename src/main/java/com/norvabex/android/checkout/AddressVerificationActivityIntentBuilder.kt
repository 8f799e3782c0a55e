/*
 * Builds the Intent that starts AddressVerificationActivity; each setter stores its value in a
 * bundle, under the key the extra injector reads for checkoutFlowContext, and returns the builder
 * for chaining.
 */
package com.norvabex.android.checkout

import com.f2prateek.dart.henson.Bundler
import checkout.NavigationRequest as CheckoutFlowContext
import route.Route

public class `AddressVerificationActivity$$IntentBuilder` {

	private val bundler = Bundler.create()
	private val intent: android.content.Intent

	public constructor(context: android.content.Context) {
		intent = android.content.Intent(context, com.norvabex.android.checkout.AddressVerificationActivity::class.java)
	}

	/**
	 * Copies the collected extras into the intent, so values set after a build appear only on a
	 * later build.
	 */
	public fun build(): android.content.Intent {
		intent.putExtras(bundler.get())
		return intent
	}

	public fun checkoutFlowContext(checkoutFlowContext: CheckoutFlowContext?): `AddressVerificationActivity$$IntentBuilder` {
		bundler.put("checkoutFlowContext", checkoutFlowContext)
		return this
	}

	public fun route(route: Route?): `AddressVerificationActivity$$IntentBuilder` {
		bundler.put("route", route)
		return this
	}
}
