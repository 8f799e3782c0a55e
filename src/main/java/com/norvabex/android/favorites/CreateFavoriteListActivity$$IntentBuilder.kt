package com.norvabex.android.favorites

import android.content.Context
import android.content.Intent
import route.Route

/**
 * Builds the launch intent for CreateFavoriteListActivity; route is its only extra and may be
 * omitted.
 */
open class `CreateFavoriteListActivity$$IntentBuilder`(context: Context) {
    private val intent: Intent

    private val bundler: h3.a_2

    fun route(route: Route?): `CreateFavoriteListActivity$$IntentBuilder` {
        bundler.d("route", route)
        return this
    }

    /**
     * Extras are copied into the intent only here, so route must be called before build.
     */
    fun build(): Intent {
        intent.putExtras(bundler.b())
        return intent
    }

    init {
        bundler = h3.a_2.a()
        intent = Intent(context, CreateFavoriteListActivity::class.java)
    }
}
