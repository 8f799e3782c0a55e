/*
 * Copies intent extras into a ProductImageActivity: first the base activity's fields, then the
 * required "imageUrl" extra. If that extra is missing, it fails with an error naming the key;
 * otherwise the value is cast to String.
 */
package com.norvabex.android.productdetails

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart

object `ProductImageActivity$$ExtraInjector` {
  @JvmStatic
  fun inject(helper: Dart.Finder, target: ProductImageActivity, source: Any?) {
    `BaseActivity$$ExtraInjector`.inject(helper, target, source)
    val extraKeyImageUrl = "imageUrl"
    val extraValue_imageUrl: Any = helper.getExtra(source, extraKeyImageUrl) ?: error(
        "Required extra with key '$extraKeyImageUrl' for field 'imageUrl' was not found. If this extra is optional add '@Nullable' annotation."
    )
    target.imageUrl = extraValue_imageUrl as String
  }
}
