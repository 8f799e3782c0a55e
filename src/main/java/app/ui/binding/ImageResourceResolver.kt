/*
 * Turns an ImageSource into a drawable through a fixed map of resource ids.
 */
package app.ui.binding

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.images.ImageSource
import androidx.appcompat.content.res.AppCompatResources

open class ImageResourceResolver(private val resourceMap: Map<out ImageSource, Int>) {

    /**
     * A missing resource id yields null instead of throwing, which lets loadDrawable try another
     * loader.
     */
    private fun loadVectorDrawable(context: Context, resourceId: Int): VectorDrawableCompat? {
        return try {
            VectorDrawableCompat.create(context.resources, resourceId, context.theme)
        } catch (ex: Resources.NotFoundException) {
            null
        }
    }

    /**
     * A null or unmapped source returns null. Otherwise the vector loader is tried first, and
     * AppCompatResources loads the drawable if that gives null.
     */
    open fun loadDrawable(context: Context, imageResource: ImageSource?): Drawable? {
        val resourceId = getResourceId(imageResource) ?: return null
        // Fall back to a plain drawable when the resource is not a vector.
        return loadVectorDrawable(context, resourceId) ?: AppCompatResources.getDrawable(context, resourceId)
    }

    open fun getResourceId(imageResource: ImageSource?): Int? = resourceMap[imageResource]
}
