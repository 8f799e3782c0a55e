/*
 * Shows a favorite product's comment, an edit label and a star rating, or an add-comments prompt
 * when the product has no favorite details. The child views are looked up by id on first use, and
 * the translator is injected in onFinishInflate, so setProductSummaryViewData needs inflation to
 * be finished first. Calls change nothing until showCommentsAndRating is true. After that, the
 * data passed in must be a FavoriteProductSummaryViewData.
 */
package com.norvabex.android.search.results

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources4.ViewIds as Ids
import app.di4.AppScope as Injector

import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.willy.ratingbar.BaseRatingBar

import i18n.Translator as LocalizedStringSource

import product.FavoriteProductSummaryViewData
import product.ProductSummaryViewData

import app.di4.ResourceKey as StringKey

import app.util2.StringUtils

/**
 * Custom view to hold Comments and Ratings.
 */
class ProductSummaryCommentSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once, on first access, and the view found is cached for the life of this
     * section.
     */
    private val favoriteComments by lazy { findViewById<TextView>(Ids.favoriteComments) }
    private val favoriteCommentsEdit by lazy { findViewById<UnderlinedTextView>(Ids.favoriteCommentsEdit) }
    private val favoriteCommentsTitle by lazy { findViewById<TextView>(Ids.favoriteCommentsTitle) }
    private val favoriteRatings by lazy { findViewById<BaseRatingBar>(Ids.favoriteRatings) }

    lateinit var stringSource: LocalizedStringSource
    /**
     * Checked on every setProductSummaryViewData call; while it is false, no view is touched.
     */
    var showCommentsAndRating = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        Injector.component().inject(this)
    }

    fun setProductSummaryViewData(productSummaryViewData: ProductSummaryViewData) {
        if (showCommentsAndRating) {
            // Unchecked cast: any other ProductSummaryViewData subtype throws ClassCastException
            // here.
            val data = productSummaryViewData as FavoriteProductSummaryViewData
            if (data.hasFavoriteDetails()) {
                favoriteComments.visibility = View.VISIBLE
                // When StringUtils.hasText rejects the comment, the text "---" is shown in its
                // place.
                favoriteComments.text = if (StringUtils.hasText(data.favoriteComment())) data.favoriteComment() else "---"

                favoriteCommentsEdit.visibility = View.VISIBLE
                favoriteCommentsEdit.text = stringSource.translate(StringKey.BUTTON_EDIT)

                // The title is hidden in this branch, but it still gets the edit-comments text.
                // Its isEnabled flag is left as a previous call set it.
                favoriteCommentsTitle.visibility = View.GONE
                favoriteCommentsTitle.text = stringSource.translate(StringKey.FAVORITE_EDIT_COMMENTS_ACTION_TITLE)

                favoriteRatings.rating = data.favoriteRating()
                // The rating is passed as a format argument, so the spoken description carries the
                // numeric value.
                favoriteRatings.contentDescription =
                    stringSource.translate(StringKey.ACCESSIBILITY_FAVORITE_RATING, data.favoriteRating())
                favoriteRatings.visibility = VISIBLE
            } else {
                favoriteComments.visibility = View.GONE
                favoriteCommentsEdit.visibility = View.GONE
                favoriteCommentsTitle.visibility = View.VISIBLE
                favoriteCommentsTitle.isEnabled = true
                favoriteCommentsTitle.text = stringSource.translate(StringKey.FAVORITE_ADD_COMMENTS_ACTION_TITLE)
                // Only the rating value is reset. The rating bar's visibility is not changed, so
                // it keeps whatever state the last call left.
                favoriteRatings.rating = 0f
            }
        }
    }
}
