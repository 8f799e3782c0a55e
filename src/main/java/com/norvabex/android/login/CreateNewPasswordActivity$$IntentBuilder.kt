package com.norvabex.android.login

import android.content.Context
import android.content.Intent
import route.Route

/**
 * Builds the intent for CreateNewPasswordActivity and stores the route under the "route" key.
 */
class `CreateNewPasswordActivity$$IntentBuilder`(context: Context) {
    private val bundler: tb.a_2 = tb.a_2.a()
    private var intent: Intent = Intent(context, CreateNewPasswordActivity::class.java)

    fun build(): Intent {
        // Extras are attached only here, so call route before build.
        intent.putExtras(bundler.b())
        return intent
    }

    fun route(route: Route): `CreateNewPasswordActivity$$IntentBuilder` {
        bundler.d("route", route)
        return this
    }
}
