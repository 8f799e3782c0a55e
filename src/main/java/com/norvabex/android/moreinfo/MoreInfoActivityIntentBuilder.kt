/*
 * Builds the launch Intent for MoreInfoActivity: route() stores a Route under "route" in a
 * Bundler, and build() copies the collected extras into the intent. Each build() call returns the
 * same Intent instance.
 */
package com.norvabex.android.moreinfo

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `MoreInfoActivity$$IntentBuilder`(context: Context) {

    private val bundler = Bundler.create()
    private val intent: Intent = Intent(context, MoreInfoActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())

        return intent
    }

    fun route(route: Route) = apply {
        bundler.put("route", route)
    }
}
