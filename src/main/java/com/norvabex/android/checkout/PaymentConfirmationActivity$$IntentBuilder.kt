/*
 * Builds the intent for PaymentConfirmationActivity. The context setter bundles the value under
 * the key the injector reads and returns the step that builds.
 */
package com.norvabex.android.checkout

import android.content.Context
import android.content.Intent
import app.payment.PaymentConfirmationContext
import com.f2prateek.dart.henson.Bundler

class `PaymentConfirmationActivity$$IntentBuilder`(context: Context) {
    private val intent = Intent(context, PaymentConfirmationActivity::class.java)
    private val bundler = Bundler.create()

    fun context(context: PaymentConfirmationContext): BuildStep {
        bundler.put("context", context)
        return BuildStep()
    }

    inner class BuildStep {
        fun build(): Intent {
            // The bundle is added to one intent instance, so repeated builds return that same
            // object.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
