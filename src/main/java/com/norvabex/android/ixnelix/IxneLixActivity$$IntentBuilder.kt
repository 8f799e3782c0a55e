/*
 * Builds the Intent that starts IxneLixActivity: route() stores a Route under the "route" key, and
 * build() copies those extras onto one reused Intent.
 */
package com.norvabex.android.ixnelix

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import route.Route

class `IxneLixActivity$$IntentBuilder` constructor(context: Context) {

    private val intent = Intent(context, IxneLixActivity::class.java)

    private val bundler = Bundler.create()

    fun build(): Intent =
        intent.apply { putExtras(bundler.get()) }

    fun route(route: Route): `IxneLixActivity$$IntentBuilder` = apply {
        bundler.put("route", route)
    }
}
