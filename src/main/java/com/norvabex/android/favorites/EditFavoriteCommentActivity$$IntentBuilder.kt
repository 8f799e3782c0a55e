/*
 * Builds the Intent for EditFavoriteCommentActivity as a fixed chain: favoriteViewData returns
 * IsEditStep, and its setIsEdit returns BuildStep, so both required extras are in the Bundler
 * before build can be reached. The inner step classes write into the outer builder's single
 * bundler and intent.
 */
package com.norvabex.android.favorites

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import search.viewdata.FavoriteViewData

open class `EditFavoriteCommentActivity$$IntentBuilder`(context: Context) {
    private val intent: Intent

    private val bundler: Bundler

    inner class IsEditStep {
        fun setIsEdit(isEdit: Boolean): BuildStep {
            bundler.put("isEdit", isEdit)
            return BuildStep()
        }
    }

    inner class BuildStep {
        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }

    init {
        bundler = Bundler.create()
        intent = Intent(context, EditFavoriteCommentActivity::class.java)
    }

    fun favoriteViewData(favoriteViewData: FavoriteViewData): IsEditStep {
        bundler.put("favoriteViewData", favoriteViewData)
        return IsEditStep()
    }
}
