/*
 * Builds the Intent that opens ShippingAddressesActivity: each setter stores one extra in a
 * Bundler and returns the builder for chaining, and build copies them onto the intent. The keys
 * must match the strings the extra injector reads.
 */
package com.norvabex.android.shippingaddress

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import checkout.NavigationRequest
import route.Route

open class `ShippingAddressesActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler = Bundler.create()
    private val intent: Intent = Intent(context, ShippingAddressesActivity::class.java)

    fun build(): Intent {
        // The same Intent instance is returned on every call, with the bundled extras put onto it
        // again each time.
        intent.putExtras(bundler.get())
        return intent
    }

    fun checkoutFlowContext(checkoutFlowContext: NavigationRequest?): `ShippingAddressesActivity$$IntentBuilder` {
        bundler.put("checkoutFlowContext", checkoutFlowContext)
        return this
    }

    fun isSelectAddressFlow(isSelectAddressFlow: Boolean?): `ShippingAddressesActivity$$IntentBuilder` {
        bundler.put("isSelectAddressFlow", isSelectAddressFlow)
        return this
    }

    fun route(route: Route?): `ShippingAddressesActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }

}
