package com.norvabex.android.ixnelix

import android.content.Context
import android.content.Intent
import route.Route

class `IxneLixActivity$$IntentBuilder` constructor(context: Context) {

    private val intent = Intent(context, IxneLixActivity::class.java)

    /**
     * Extras collected here are copied into the intent only when build() runs, so route() must be
     * called before build().
     */
    private val bundler = tb.a_2.a()

    fun build(): Intent =
        intent.apply { putExtras(bundler.b()) }

    fun route(route: Route): `IxneLixActivity$$IntentBuilder` = apply {
        bundler.d("route", route)
    }
}
