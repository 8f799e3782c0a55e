package com.norvabex.android.account

import android.content.Context
import android.content.Intent

import route.Route

import tb.a_2

class `CloseAccountActivity$$IntentBuilder`(context: Context) {
    private val bundler = a_2.a()

    private val intent = Intent(context, CloseAccountActivity::class.java)

    /**
     * The bundle holds only the optional route, which is copied into the extras each time build
     * runs.
     */
    fun build(): Intent {
        intent.putExtras(bundler.b())
        return intent
    }

    fun route(route: Route?) = this.apply { bundler.d("route", route) }
}
