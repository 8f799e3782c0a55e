/*
 * Looks up a drawable resource id by name in the app's own package. It returns null when the name
 * or the context is null, when the name is unknown, or when the lookup throws.
 */
package app.imagemapping

import android.content.Context
import android.util.Log

object DrawableUtils {

    @JvmStatic
    fun getDrawableResId(name: String?, context: Context?): Int? {
        if (null != name && null != context) {
            try {
                val resId =
                    context.resources.getIdentifier(name, "drawable", context.packageName)
                // getIdentifier reports an unknown name as 0, which becomes null, so callers never
                // receive 0 as an id.
                if (0 != resId) {
                    return resId
                }
            } catch (e: Exception) {
                Log.e(
                    "DrawableUtils",
                    "unable to find drawable with name : $name"
                )
            }
        }
        return null
    }
}
