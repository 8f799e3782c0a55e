/*
 * Builds the intent for SearchStoreByPostalCodeActivity. Setting the checkout request bundles it
 * under the injector's key and returns the step whose build() attaches it.
 */
package com.norvabex.android.checkout

import android.content.Context
import android.content.Intent
import checkout.NavigationRequest
import com.f2prateek.dart.henson.Bundler

class `SearchStoreByPostalCodeActivity$$IntentBuilder`(context: Context) {
    private val intent = Intent(context, SearchStoreByPostalCodeActivity::class.java)
    private val bundler = Bundler.create()

    fun checkoutFlowContext(checkoutFlowContext: NavigationRequest): BuildStep {
        bundler.put("checkoutFlowContext", checkoutFlowContext)
        return BuildStep()
    }

    inner class BuildStep {
        fun build(): Intent {
            // The intent is a single field, so each build() adds the bundle to it and returns that
            // same object.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
