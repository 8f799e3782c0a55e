/*
 * Builds an Intent for ShoppingCartActivity; route is stored in a Henson Bundler, and build copies
 * the collected extras into the intent.
 */
package com.norvabex.android.shoppingcart

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `ShoppingCartActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler = Bundler.create()
    private val intent: Intent = Intent(context, ShoppingCartActivity::class.java)

    fun build(): Intent = intent.apply { putExtras(bundler.get()) }

    fun route(route: Route): `ShoppingCartActivity$$IntentBuilder` = apply { bundler.put("route", route) }
}
