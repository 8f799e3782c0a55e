package app.imagemapping

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.model4.Item
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.di4.ResourceKey
import com.norvabex.android.R
import i18n.Translator

/**
 * Static view helpers that binders and adapters share.
 */
object ProductEventHelper {

    /**
     * Loads the image at url into the view with Glide. A null url clears the view.
     */
    @JvmStatic
    fun loadImageUrl(url: String?, view: ImageView, context: Context) {
        Glide.with(context).load(url).into(view)
    }

    /**
     * Shows text in the view, or hides the view when there is none.
     */
    @JvmStatic
    fun bindText(view: TextView?, text: String?) {
        view ?: return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows a product's favourite state on its image: the active icon with the "remove" label for a
     * favourite, else the inactive icon with the "add" label. A null view is left alone.
     */
    @JvmStatic
    fun bindFavoriteState(isFavorite: Boolean, view: ImageView?, translator: Translator) {
        view ?: return
        view.setImageResource(if (isFavorite) R.drawable.favorite_active_icon else R.drawable.favorite_inactive_icon)
        view.contentDescription = translator.translate(
            if (isFavorite) ResourceKey.ACCESSIBILITY_REMOVE_FROM_FAVORITES else ResourceKey.ACCESSIBILITY_ADD_TO_FAVORITES
        )
    }

    /**
     * The background of an offer's title: the offer's own colour when it names a valid one, else the
     * app's offer colour.
     */
    @JvmStatic
    fun getBackgroundColor(context: Context, offer: Item?): Int =
        offer?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, R.color.home_offer_available)

    /**
     * Black on a light background and white on a dark one, so the title stays readable.
     */
    @JvmStatic
    fun getTextColor(context: Context, offer: Item?): Int =
        if (ColorUtils.calculateLuminance(getBackgroundColor(context, offer)) > 0.5) Color.BLACK else Color.WHITE
}
