/*
 * Copies launch extras onto a BaseRecipeDetailActivity after the BaseActivity injector has run. It
 * reads "liveSearchResultViewData" as a ProductPage and "initialProductIndex" as an Int. An absent
 * extra leaves the field at its default of null, and a value of another type fails the cast.
 */
package com.norvabex.android.recipe

import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.model4.ProductPage

open class `BaseRecipeDetailActivity$$ExtraInjector` {
    companion object {
        @JvmStatic
        fun inject(finder: Dart.Finder, activity: BaseRecipeDetailActivity, source: Any) {
            `BaseActivity$$ExtraInjector`.inject(finder, activity, source)
            val liveSearchResultViewData = finder.getExtra(source, "liveSearchResultViewData")
            if (liveSearchResultViewData != null) activity.liveSearchResultViewData = liveSearchResultViewData as ProductPage
            val initialProductIndex = finder.getExtra(source, "initialProductIndex")
            if (initialProductIndex != null) activity.initialProductIndex = initialProductIndex as Int
        }
    }
}
