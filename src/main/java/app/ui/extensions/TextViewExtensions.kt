/*
 * TextView helpers for error styling, link clicks, relative compound drawables and typed-array
 * attributes. The drawable properties index compoundDrawablesRelative in start, top, end, bottom
 * order, and the compoundDrawableEnd setter rebuilds all four so the others survive. font,
 * textColor and textSizePx act as setters only: their getters always return null, and assigning
 * null changes nothing. The apply*Attribute functions read a TypedArray value, with resource
 * defaults for font and color, and route it through those setters.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StyleableRes
import androidx.core.content.res.ResourcesCompat
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.FontIds
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDrawable

/**
 * An error sets the error background and shows the error icon at the end; otherwise the default
 * background is restored and the end drawable cleared.
 */
fun TextView.setErrorState(hasError: Boolean) {
    val drawable = if (hasError) {
        val drawable = context.resDrawable(DrawableIds.errorIcon)
        background = context.resDrawable(DrawableIds.errorBackground)

        drawable
    } else {
        background = context.resDrawable(DrawableIds.defaultBackground)

        null
    }

    compoundDrawableEnd = drawable
}

fun TextView.enableLinkMovement() {
    // Only installs LinkMovementMethod when no movement method is set, so an existing one is left
    // in place.
    if (movementMethod == null && movementMethod !is LinkMovementMethod) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}

val TextView.compoundDrawableStart: Drawable?
    get() = compoundDrawablesRelative[0]

val TextView.compoundDrawableTop: Drawable?
    get() = compoundDrawablesRelative[1]

val TextView.compoundDrawableBottom: Drawable?
    get() = compoundDrawablesRelative[3]

var TextView.compoundDrawableEnd: Drawable?
    get() = compoundDrawablesRelative[2]
    set(value) {
        // Reuses the current start, top and bottom drawables and sizes all four to their intrinsic
        // bounds.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            compoundDrawableStart,
            compoundDrawableTop,
            value,
            compoundDrawableBottom
        )
    }

fun TextView.applyFontAttribute(
    context: Context,
    attributes: TypedArray,
    @StyleableRes fontAttribute: Int
) {
    // A missing attribute falls back to FontIds.defaultFont, so a typeface is always loaded.
    font = attributes.getResourceId(fontAttribute, FontIds.defaultFont)
}

var TextView.font: Int?
    get() = null
    set(font) {
        font?.let {
            this.typeface = ResourcesCompat.getFont(context, it)
        }
    }

fun TextView.applyTextColorAttribute(
    context: Context,
    attributes: TypedArray,
    @StyleableRes textColorAttribute: Int
) {
    // A missing attribute falls back to the defaultTextColor resource.
    textColor = attributes.getColor(
        textColorAttribute,
        context.resColor(ColorIds.defaultTextColor)
    )
}

var TextView.textColor: Int?
    get() = null
    set(color) {
        color?.let(::setTextColor)
    }

fun TextView.applyTextSizeAttribute(attributes: TypedArray, @StyleableRes textSizeAttribute: Int) {
    val textSize = attributes.getDimensionPixelSize(textSizeAttribute, 0)
    // A missing or zero-sized attribute leaves the current text size in place.
    if (textSize > 0) {
        this.textSizePx = textSize
    }
}

var TextView.textSizePx: Int?
    get() = null
    set(textSize) {
        // COMPLEX_UNIT_PX applies the pixel value as is, with no density or font-scale conversion.
        textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    }
