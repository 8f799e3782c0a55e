package viewutil

import android.content.Context
import android.util.TypedValue

/**
 * Sizes that views take from the theme.
 */
object ViewDimensions {

    /**
     * The theme's actionBarSize in pixels; 0 when the theme does not set it.
     */
    @JvmStatic
    fun getDefaultToolbarHeight(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }
}
