/*
 * Builds the explicit Intent for CreateAccountActivity. postLoginData and route each store a value
 * under a key of the same name, and build copies those extras into a single intent instance and
 * returns it, so calling build again returns the same object.
 */
package com.norvabex.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.f2prateek.dart.henson.Bundler
import route.Route

class `CreateAccountActivity$$IntentBuilder`(context: Context) {

	private val bundler: Bundler = Bundler.create()

	private val intent: Intent = Intent(context, CreateAccountActivity::class.java)

	public fun build(): Intent {
		intent.putExtras(bundler.get())
		return intent
	}

	public fun postLoginData(postLoginData: Bundle?): `CreateAccountActivity$$IntentBuilder` {
		bundler.put("postLoginData",postLoginData)
		return this
	}

	public fun route(route: Route): `CreateAccountActivity$$IntentBuilder` {
		bundler.put("route",route)
		return this
	}
}
