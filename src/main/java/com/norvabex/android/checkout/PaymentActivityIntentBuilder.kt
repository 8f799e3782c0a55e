/*
 * Builds the intent that opens PaymentActivity using Henson's Bundler. checkoutFlowContext must be
 * set before build, because build can only be reached from the ExtrasIntentBuilder that
 * checkoutFlowContext returns.
 */
package com.norvabex.android.checkout

import android.content.Context
import android.content.Intent
import checkout.NavigationRequest
import com.f2prateek.dart.henson.Bundler

class `PaymentActivity$$IntentBuilder`  constructor(context : Context)  {
    private val intent : Intent
    private val bundler : Bundler = Bundler.create()

    init  {
        intent = Intent(context, com.norvabex.android.checkout.PaymentActivity::class.java)
    }

    /**
     * A null value is stored as given, and the matching extra injector then rejects it when the
     * activity starts.
     */
    fun checkoutFlowContext(checkoutFlowContext : NavigationRequest?)  :
        ExtrasIntentBuilder {
        bundler.put("checkoutFlowContext", checkoutFlowContext)
        return ExtrasIntentBuilder()
    }

    /**
     * This inner class shares the outer intent, so calling build more than once adds the same
     * extras to one Intent instance again.
     */
    inner class ExtrasIntentBuilder {
        fun build() : Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }

}
