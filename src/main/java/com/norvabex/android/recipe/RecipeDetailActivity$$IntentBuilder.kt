/*
 * Builds the Intent that opens RecipeDetailActivity. Each setter stores its value, null included,
 * in a bundle and returns the builder for chaining, and build copies that bundle into the intent's
 * extras. The initialProductIndex and liveSearchResultViewData keys match those
 * BaseRecipeDetailActivity's injector reads.
 */
package com.norvabex.android.recipe

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import app.model4.ProductPage
import route.Route

open class `RecipeDetailActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, RecipeDetailActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun initialProductIndex(initialProductIndex: Int?): `RecipeDetailActivity$$IntentBuilder` {
        bundler.put("initialProductIndex", initialProductIndex)
        return this
    }

    fun liveSearchResultViewData(liveSearchResultViewData: ProductPage?): `RecipeDetailActivity$$IntentBuilder` {
        bundler.put("liveSearchResultViewData", liveSearchResultViewData)
        return this
    }

    fun route(route: Route?): `RecipeDetailActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }
}
