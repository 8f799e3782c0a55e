package com.norvabex.android.favorites

import android.content.Context
import android.content.Intent
import search.viewdata.FavoriteViewData

/**
 * Step builder: favoriteViewData, then setIsEdit, then build. Both extras the injector requires
 * are therefore set before an Intent can be obtained.
 */
open class `EditFavoriteCommentActivity$$IntentBuilder`(context: Context) {
    private val intent: Intent

    private val bundler: h3.a_2

    /**
     * The inner step classes share this builder's intent and bundler, so each step adds to the
     * same extras.
     */
    inner class IsEditStep {
        fun setIsEdit(isEdit: Boolean): BuildStep {
            bundler.f("isEdit", isEdit)
            return BuildStep()
        }
    }

    inner class BuildStep {
        fun build(): Intent {
            intent.putExtras(bundler.b())
            return intent
        }
    }

    init {
        bundler = h3.a_2.a()
        intent = Intent(context, EditFavoriteCommentActivity::class.java)
    }

    fun favoriteViewData(favoriteViewData: FavoriteViewData): IsEditStep {
        bundler.d("favoriteViewData", favoriteViewData)
        return IsEditStep()
    }
}
