package app.imagemapping

import android.view.View
import android.widget.ImageView
import app.model.AssetKey
import app.ui.binding.ImageResolverHolder

/**
 * Fills the image of a loading placeholder row through the installed asset mapping.
 */
object ImageMappingUtils {
    /**
     * Every placeholder row shows the catalogue placeholder; a row without an image view, or a
     * mapping not installed yet, is left as inflated.
     */
    @JvmStatic
    fun applyMapping(imageView: View?, position: Int) {
        val view = imageView as? ImageView ?: return
        val drawable = ImageResolverHolder.instance?.loadDrawable(view.context, AssetKey.CATEGORY_PLACEHOLDER) ?: return
        view.setImageDrawable(drawable)
    }
}
