/*
 * Maps ImageScaleType one-to-one onto ImageView.ScaleType; the when has no else branch, so a new
 * case fails compilation until it is mapped.
 */
package app.ui.extensions

import android.widget.ImageView
import app.model.ImageScaleType

fun ImageScaleType.toScaleType(): ImageView.ScaleType {
    return when (this) {
        ImageScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
        ImageScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
        ImageScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
    }
}
