package com.norvabex.android.productdetails

import android.content.Context
import android.content.Intent
import app.product2.TopPicksKey as ProductDetailNavigationViewData
import com.f2prateek.dart.henson.Bundler
import app.model4.ProductPage as LiveSearchResultViewData

/**
 * Builder for creating an Intent to start activity [com.norvabex.android.productdetails.ProductDetailsActivity]
 */
open class `ProductDetailsActivity$$IntentBuilder`(context: Context) {
  private var bundler: Bundler = Bundler.create()

  private val intent: Intent = Intent(context, ProductDetailsActivity::class.java)

  /**
   * The navigation data must be set first: only this call returns the ExtrasBuilder, so the other
   * extras and build() are reachable only after it.
   */
  fun productDetailNavigationViewData(productDetailNavigationViewData: ProductDetailNavigationViewData?): ExtrasBuilder {
    bundler.put("productDetailNavigationViewData", productDetailNavigationViewData)
    return ExtrasBuilder()
  }

  /**
   * Builder for Extras of Intent to start [com.norvabex.android.productdetails.ProductDetailsActivity]
   */
  inner class ExtrasBuilder {
    fun initialProductIndex(initialProductIndex: Int?): ExtrasBuilder {
      bundler.put("initialProductIndex", initialProductIndex)
      return this@ExtrasBuilder
    }

    fun liveSearchResultViewData(liveSearchResultViewData: LiveSearchResultViewData?): ExtrasBuilder {
      bundler.put("liveSearchResultViewData", liveSearchResultViewData)
      return this@ExtrasBuilder
    }

    /**
     * Creates a new Intent with the given builder's data to start the activity
     * [com.norvabex.android.productdetails.ProductDetailsActivity]
     */
    fun build(): Intent {
      // Every call adds the bundle to the same Intent instance, so building twice returns one
      // shared Intent rather than a copy.
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
