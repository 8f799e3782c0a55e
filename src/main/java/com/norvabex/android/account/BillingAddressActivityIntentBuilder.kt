/*
 * Builds an Intent for BillingAddressActivity. Chained setters collect the extras in a Bundler,
 * and build copies them onto the intent.
 */
package com.norvabex.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import route.Route

import com.f2prateek.dart.henson.Bundler

class `BillingAddressActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()

    private val intent = Intent(context, BillingAddressActivity::class.java)

    /**
     * Both the bundler and the intent are reused, so each build call puts the current extras onto
     * the same intent again.
     */
    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun postLoginData(postLoginData: Bundle?) = this.apply { bundler.put("postLoginData", postLoginData) }

    fun route(route: Route?) = this.apply { bundler.put("route", route) }
}
