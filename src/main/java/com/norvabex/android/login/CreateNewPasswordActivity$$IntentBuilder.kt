/*
 * Builds the launch Intent for CreateNewPasswordActivity: route() stores a Route in a bundle under
 * the "route" key, and build() copies that bundle into the Intent's extras.
 */
package com.norvabex.android.login

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import route.Route

class `CreateNewPasswordActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler = Bundler.create()
    private var intent: Intent = Intent(context, CreateNewPasswordActivity::class.java)

    fun build(): Intent {
        // Extras are copied only here, so route() must be called before build() for the route to
        // be included.
        intent.putExtras(bundler.get())
        return intent
    }

    fun route(route: Route): `CreateNewPasswordActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }
}
