/*
 * Builds the launch Intent for ChooseDeliveryActivity in two steps, so build is only reachable
 * after checkoutFlowContext has been stored. The key matches the one the extra injector reads. The
 * inner builder shares the outer intent and bundler, so every build call returns the same Intent.
 */
package com.norvabex.android.checkout

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import checkout.NavigationRequest

class `ChooseDeliveryActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler = Bundler.create()
    private val intent: Intent = Intent(context, ChooseDeliveryActivity::class.java)

    fun checkoutFlowContext(value: NavigationRequest): `ChooseDeliveryActivity$$IntentBuilder`.FlowIntentBuilder {
        bundler.put("checkoutFlowContext", value)

        return FlowIntentBuilder()
    }

    inner class FlowIntentBuilder constructor() {
        fun build(): Intent {
            intent.putExtras(bundler.get())

            return intent
        }
    }
}
