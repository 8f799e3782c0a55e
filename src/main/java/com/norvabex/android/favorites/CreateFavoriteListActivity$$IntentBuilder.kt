/*
 * Builds an explicit Intent that opens CreateFavoriteListActivity, collecting an optional route in
 * a Bundler and copying the bundle into the intent's extras only when build is called.
 */
package com.norvabex.android.favorites

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import route.Route

open class `CreateFavoriteListActivity$$IntentBuilder`(context: Context) {
    private val intent: Intent

    private val bundler: Bundler

    fun route(route: Route?): `CreateFavoriteListActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    init {
        bundler = Bundler.create()
        intent = Intent(context, CreateFavoriteListActivity::class.java)
    }
}
