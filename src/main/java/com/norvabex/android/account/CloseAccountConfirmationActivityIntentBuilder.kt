/*
 * Builds the explicit Intent that opens CloseAccountConfirmationActivity. route stores its value
 * under the "route" key in a Bundler, and build copies the collected extras into the intent and
 * returns it.
 */
package com.norvabex.android.account

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `CloseAccountConfirmationActivity$$IntentBuilder`(context: Context) {

	private val bundler: Bundler = Bundler.create()

	private val intent: Intent = Intent(context, CloseAccountConfirmationActivity::class.java)

	public fun build(): Intent {
		intent.putExtras(bundler.get())
		return intent
	}

	public fun route(route: Route): `CloseAccountConfirmationActivity$$IntentBuilder` {
		bundler.put("route",route)
		return this
	}
}
