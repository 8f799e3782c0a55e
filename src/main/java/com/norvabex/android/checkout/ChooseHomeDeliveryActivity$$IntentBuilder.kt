/*
 * Builds the Intent that opens ChooseHomeDeliveryActivity in two steps: checkoutFlowContext puts
 * the required extra into a Bundler, and build is reachable only through the returned BuildStep.
 */
package com.norvabex.android.checkout

import com.f2prateek.dart.henson.Bundler
import checkout.NavigationRequest as CheckoutFlowContext
import android.content.Context
import android.content.Intent

class `ChooseHomeDeliveryActivity$$IntentBuilder`(context: Context) {
    private val intent: Intent = Intent(context, ChooseHomeDeliveryActivity::class.java)
    private val bundler: Bundler = Bundler.create()

    fun checkoutFlowContext(value: CheckoutFlowContext): BuildStep {
        bundler.put("checkoutFlowContext", value)
        return BuildStep()
    }

    inner class BuildStep {
        fun build(): Intent {
            // Each build copies the current bundle into the same Intent instance and returns it.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
