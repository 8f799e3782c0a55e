/*
 * Builds the launch Intent for ScanDalleLiaStatelessActivity. The chained setters collect extras
 * in a Bundler, and build copies them onto the intent.
 */
package com.norvabex.android.scan

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `ScanDalleLiaStatelessActivity$$IntentBuilder`(context: Context) {
    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    /**
     * Stores the route under the "route" key and returns this builder so calls can be chained.
     */
    fun route(route: Route) = apply { bundler.put("route", route) }

    private val bundler: Bundler = Bundler.create()
    private val intent: Intent = Intent(context, ScanDalleLiaStatelessActivity::class.java)
}
