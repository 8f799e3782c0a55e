package extensions

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Sets the drawable at the end of the text and keeps the other three; null clears the end one.
 */
fun TextView.setCompoundDrawableEnd(drawable: Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
}
