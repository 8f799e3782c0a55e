package com.norvabex.android.recipe

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.model4.ProductPage

open class `BaseRecipeDetailActivity$$ExtraInjector` {
    companion object {
        @JvmStatic
        fun inject(finder: sb.a_2.b_2, activity: BaseRecipeDetailActivity, source: Any) {
            // Base extras are injected first. Each extra here is assigned only when present, so
            // missing keys leave the fields null.
            `BaseActivity$$ExtraInjector`.inject(finder, activity, source)
            val liveSearchResultViewData = finder.b(source, "liveSearchResultViewData")
            if (liveSearchResultViewData != null) activity.liveSearchResultViewData = liveSearchResultViewData as ProductPage
            val initialProductIndex = finder.b(source, "initialProductIndex")
            if (initialProductIndex != null) activity.initialProductIndex = initialProductIndex as Int
        }
    }
}
