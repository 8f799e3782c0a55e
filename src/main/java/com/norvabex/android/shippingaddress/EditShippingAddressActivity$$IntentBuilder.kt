/*
 * Builds the Intent that opens EditShippingAddressActivity in two steps: addressesFormContext must
 * be given first, because only the BuildStep it returns offers build(), which copies the bundled
 * extra onto the intent.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.content.Intent
import app.addressbook.AddressFormOptions
import com.f2prateek.dart.henson.Bundler

class `EditShippingAddressActivity$$IntentBuilder`(context: Context) {
    private val intent = Intent(context, EditShippingAddressActivity::class.java)
    private val bundler = Bundler.create()

    fun addressesFormContext(addressesFormContext: AddressFormOptions): BuildStep {
        bundler.put("addressesFormContext", addressesFormContext)
        return BuildStep()
    }

    inner class BuildStep {
        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
