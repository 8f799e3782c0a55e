/*
 * Builds the Intent that opens StoreLocatorStandaloneActivity. The fluent setters store values in
 * a Bundler under fixed keys, and build copies them into the intent as extras. The key
 * "productViewData" must match the one the extra injector reads.
 */
package com.norvabex.android.storelocator

import android.content.Context
import android.content.Intent
import app.model4.ProductViewData
import route.Route
import com.f2prateek.dart.henson.Bundler

public class `StoreLocatorStandaloneActivity$$IntentBuilder`(context: Context) {
  private val bundler: Bundler = Bundler.create()

  private val intent: Intent = Intent(context, StoreLocatorStandaloneActivity::class.java)

  public fun productViewData(productViewData: ProductViewData?): `StoreLocatorStandaloneActivity$$IntentBuilder`
      = apply { bundler.put("productViewData", productViewData) }

  public fun route(route: Route?): `StoreLocatorStandaloneActivity$$IntentBuilder` = apply {
    bundler.put("route", route)
  }

  /**
   * Each call copies the bundle into the same Intent instance and returns that instance, so
   * repeated calls do not give independent intents.
   */
  public fun build(): Intent {
    intent.putExtras(bundler.get())
    return intent
  }
}
