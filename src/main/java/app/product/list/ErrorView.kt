/*
 * Shows an error panel with an icon, a title and a message. The constructor injects the
 * translator, inflates the layout, then reads optional XML attributes for the text, the icon and
 * its size. Missing values fall back to a translated title, a default drawable and default
 * dimensions.
 */
package app.product.list

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.resources4.AppScope
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.resources4.StyleableIds
import app.di4.ResourceKey
import app.ui.binding2.ItemHeaderBinding
import com.dralanor.coffeeshop.extensions.resDrawable
import i18n.Translator
import javax.inject.Inject

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Filled by injectMembers in init, and it must be set before setTitle runs, because the
     * fallback title is translated through it.
     */
    @Inject
    lateinit var stringSource: Translator
    private val binding: ItemHeaderBinding

    init {
        // Fills stringSource
        AppScope.get().injectMembers(this)
        // The layout is inflated and attached before the attributes are read, because every setter
        // below writes through binding.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIds.errorView,
            this,
            true
        )

        // A clickable view consumes the touches that land on it, so they do not reach what lies
        // behind it.
        isClickable = true

        // With no XML attributes, none of the setters run, so the text and icon stay as the layout
        // defines them.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, StyleableIds.SearchResultsErrorView, defStyleAttr, 0)
            setTitle(typedArray.getString(StyleableIds.SearchResultsErrorView_title))
            setErrorMessage(typedArray.getString(StyleableIds.SearchResultsErrorView_message))
            setImageDrawable(typedArray.getDrawable(StyleableIds.SearchResultsErrorView_imageDrawable))

            // When imageWidth is not given, the default dimension resource is used, converted to
            // pixels.
            val iconWidth = typedArray.getDimensionPixelSize(
                StyleableIds.SearchResultsErrorView_imageWidth,
                resources.getDimensionPixelSize(DrawableIds.defaultImageWidth)
            )

            val iconHeight = typedArray.getDimensionPixelSize(
                StyleableIds.SearchResultsErrorView_imageHeight,
                resources.getDimensionPixelSize(DrawableIds.defaultImageHeight)
            )
            setImageSize(iconWidth,iconHeight)
            // The TypedArray must be recycled once all of its values have been read.
            typedArray.recycle()
        }
    }

    /**
     * Reassigning layoutParams makes the view request a new layout, so the new size takes effect.
     */
    private fun setImageSize(iconWidth: Int, iconHeight: Int) {
        val params = binding.icon.layoutParams
        params.width = iconWidth
        params.height = iconHeight
        binding.icon.layoutParams = params
    }

    private fun setErrorImage(errorImage: Drawable?) {
        binding.icon.setImageDrawable(errorImage)
    }

    private fun setImageDrawable(imageDrawable: Drawable?) {
        setErrorImage(imageDrawable ?: resDrawable(DrawableIds.ic_search_results_error))
    }

    private fun setTitle(title: String?) {
        // A missing title attribute falls back to the translated SEARCH_RESULTS text.
        setErrorTitle(title ?: stringSource.translate(ResourceKey.SEARCH_RESULTS))
    }

    /**
     * A null or empty message hides its text view entirely (GONE takes no space); otherwise the
     * view is shown with the text.
     */
    fun setErrorMessage(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = errorMessage
        }
    }

    fun setErrorTitle(errorTitle: String?) {
        binding.subtitleText.text = errorTitle
    }
}
