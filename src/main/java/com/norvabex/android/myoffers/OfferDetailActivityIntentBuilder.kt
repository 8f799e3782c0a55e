/*
 * Builds the Intent that opens `OfferDetailActivity` with its offer extra, in Henson's style.
 * `build` is reachable only after `offerViewData` has been supplied.
 */
package com.norvabex.android.myoffers

import android.content.Context
import android.content.Intent
import app.model4.Offer
import com.f2prateek.dart.henson.Bundler

class `OfferDetailActivity$$IntentBuilder`(context: Context) {
  private val intent: Intent
  private val bundler = Bundler.create()

  init {
    intent = Intent(context, OfferDetailActivity::class.java)
  }

  /**
   * Returning `ExtrasBuilder` forces the offer to be set before `build`. A null passes here, but
   * the extra injector rejects it.
   */
  fun offerViewData(offerViewData: Offer?): ExtrasBuilder {
    bundler.put("offerViewData", offerViewData)
    return ExtrasBuilder()
  }

  inner class ExtrasBuilder {
    fun build(): Intent {
      // Each `build` call copies the bundled extras into the same Intent instance and returns it.
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
