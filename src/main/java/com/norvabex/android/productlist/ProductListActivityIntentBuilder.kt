/*
 * Builds an Intent for ProductListActivity. products() bundles the list under the "products" key,
 * which is the key the extra injector reads. The returned IntentStarter's build() then copies the
 * bundle into the intent.
 */
package com.norvabex.android.productlist

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import app.model.Product

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class `ProductListActivity$$IntentBuilder`(context: Context) {

  private val bundler: Bundler = Bundler.create()

  private val intent: Intent  = Intent(context, ProductListActivity::class.java)

    fun products(products: ArrayList<Product>): IntentStarter {
    bundler.put("products",products)
    return IntentStarter()
  }

  inner class IntentStarter {

    fun build(): Intent {
      // Every build() call puts the extras into the same intent instance and returns that
      // instance.
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
