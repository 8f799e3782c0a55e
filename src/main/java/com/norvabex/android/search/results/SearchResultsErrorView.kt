/*
 * Shows a search error state as a clickable frame that inflates a data-bound layout with an image,
 * a title and a message. The first init block injects the string source, the binding is inflated
 * next, and the second init block reads XML attributes into the private setters. Missing
 * attributes fall back to a default drawable, a translated title and default image dimensions.
 * Callers can change the text later through the public setters.
 */
package com.norvabex.android.search.results

import i18n.Translator as StringSource
import app.DiComponent
import app.res.DimenIds
import app.resources4.DrawableIds
import app.ids2.LayoutIds
import app.resources4.StyleableIds

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.dralanor.coffeeshop.extensions.resDrawable

import databinding.SearchResultsErrorViewBinding

import javax.inject.Inject

import app.di4.ResourceKey as StringKey

class SearchResultsErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    @Inject
    lateinit var stringSource: StringSource

    /**
     * This block runs before the second one because Kotlin runs initializers in declaration order,
     * and setTitle there needs stringSource.
     */
    init {
        DiComponent.get().inject(this)
    }

    private val binding: SearchResultsErrorViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        LayoutIds.search_results_error,
        this,
        true
    )

    init {
        // Clickable, so touches on the error view are consumed instead of reaching views behind
        // it.
        isClickable = true

        // Without attrs, as when the view is built in code, no setter runs and the views keep what
        // the layout gives them.
        attrs?.let {
            val attributes: TypedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.SearchResultsErrorView,
                defStyleAttr,
                0
            )
            setTitle(attributes.getString(StyleableIds.SearchResultsErrorView_title))
            setErrorMessage(attributes.getString(StyleableIds.SearchResultsErrorView_message))

            setImageDrawable(attributes.getDrawable(StyleableIds.SearchResultsErrorView_imageDrawable))

            setImageSize(
                attributes.getDimensionPixelSize(
                    StyleableIds.SearchResultsErrorView_imageWidth,
                    resources.getDimensionPixelSize(DimenIds.search_results_error_default_image_width)
                ),
                attributes.getDimensionPixelSize(
                    StyleableIds.SearchResultsErrorView_imageHeight,
                    resources.getDimensionPixelSize(DimenIds.search_results_error_default_image_height)
                )
            )

            attributes.recycle()
        }
    }

    private fun setImageSize(width: Int, height: Int) {
        // Reassigning layoutParams makes the view request a new layout, which changing the fields
        // alone would not do.
        val layoutParams = binding.errorImage.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.errorImage.layoutParams = layoutParams
    }

    private fun setErrorImage(errorImage: Drawable?) {
        binding.errorImage.setImageDrawable(errorImage)
    }

    private fun setImageDrawable(imageDrawable: Drawable?) {
        setErrorImage(imageDrawable ?: resDrawable(DrawableIds.ic_search_results_error))
    }

    private fun setTitle(title: String?) {
        setErrorTitle(title ?: stringSource.translate(StringKey.SEARCH_RESULTS))
    }

    fun setErrorMessage(errorMessage: String?) {
        // GONE rather than INVISIBLE, so a null or empty message takes no space.
        if (errorMessage == null || errorMessage.isEmpty()) {
            binding.errorMessage.visibility = View.GONE
        } else {
            binding.errorMessage.visibility = View.VISIBLE
            binding.errorMessage.text = errorMessage
        }
    }

    /**
     * Unlike setTitle, this has no fallback, so a null title leaves the title text empty.
     */
    fun setErrorTitle(errorTitle: String?) {
        binding.errorTitle.text = errorTitle
    }

}
