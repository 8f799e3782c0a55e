/*
 * Copies intent extras into a ProductListActivity, running the base activity's injection first and
 * then reading the required "products" extra.
 */
package com.norvabex.android.productlist

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart
import app.model.Product

@Suppress("UNCHECKED_CAST", "DEPRECATION")
object `ProductListActivity$$ExtraInjector` {

  @JvmStatic
  fun inject(finder: Dart.Finder, target: ProductListActivity, source: Any) {
    `BaseActivity$$ExtraInjector`.inject(finder, target, source)
    // A missing extra fails here with a message, so the lateinit field is not left unassigned.
    val extraProducts: Any = finder.getExtra(source, "products") ?: throw IllegalStateException("Required extra with key 'products' for field 'products' was not found. If this extra is optional add '@Nullable' annotation.")
    // The cast cannot check the element type, so wrong elements fail only when read.
    target.products = extraProducts as ArrayList<Product>
    }
  }
