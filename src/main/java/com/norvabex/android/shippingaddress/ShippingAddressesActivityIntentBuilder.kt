package com.norvabex.android.shippingaddress

import android.content.Context
import android.content.Intent
import checkout.NavigationRequest
import route.Route

open class `ShippingAddressesActivity$$IntentBuilder`(context: Context) {
    private val bundler: tb.a_2 = tb.a_2.a()
    private val intent: Intent = Intent(context, ShippingAddressesActivity::class.java)

    /**
     * Extras are copied into the intent only here, so set every value before calling build().
     */
    fun build(): Intent {
        intent.putExtras(bundler.b())
        return intent
    }

    fun checkoutFlowContext(checkoutFlowContext: NavigationRequest?): `ShippingAddressesActivity$$IntentBuilder` {
        // These key strings must match exactly the names the extra injector reads back.
        bundler.d("checkoutFlowContext", checkoutFlowContext)
        return this
    }

    fun isSelectAddressFlow(isSelectAddressFlow: Boolean?): `ShippingAddressesActivity$$IntentBuilder` {
        bundler.d("isSelectAddressFlow", isSelectAddressFlow)
        return this
    }

    fun route(route: Route?): `ShippingAddressesActivity$$IntentBuilder` {
        bundler.d("route", route)
        return this
    }

}
