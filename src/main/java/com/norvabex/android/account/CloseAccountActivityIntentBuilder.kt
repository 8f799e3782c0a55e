/*
 * Builds an Intent for CloseAccountActivity. An optional route extra goes into a Bundler, and
 * build copies the bundle onto the intent.
 */
package com.norvabex.android.account

import android.content.Context
import android.content.Intent

import route.Route

import com.f2prateek.dart.henson.Bundler

class `CloseAccountActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()

    private val intent = Intent(context, CloseAccountActivity::class.java)

    /**
     * The intent instance is reused, so calling build again adds the current extras to the same
     * object.
     */
    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun route(route: Route?) = this.apply { bundler.put("route", route) }
}
