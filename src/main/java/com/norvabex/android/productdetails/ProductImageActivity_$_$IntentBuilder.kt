package com.norvabex.android.productdetails

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

/**
 * Builder for creating an Intent to start activity [com.norvabex.android.productdetails.ProductImageActivity]
 */
open class `ProductImageActivity$$IntentBuilder`(context: Context) {
  private var bundler: Bundler = Bundler.create()

  private val intent: Intent = Intent(context, ProductImageActivity::class.java)

  fun imageUrl(imageUrl: String?): ExtrasBuilder {
    // A null URL is accepted here, but the activity's injector rejects a missing value when it
    // starts; build() is reachable only through this call.
    bundler.put("imageUrl", imageUrl)
    return ExtrasBuilder()
  }

  /**
   * Builder for Extras of Intent to start [com.norvabex.android.productdetails.ProductImageActivity]
   */
  inner class ExtrasBuilder {
    /**
     * Creates a new Intent with the given builder's data to start the activity
     * [com.norvabex.android.productdetails.ProductImageActivity]
     */
    fun build(): Intent {
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
