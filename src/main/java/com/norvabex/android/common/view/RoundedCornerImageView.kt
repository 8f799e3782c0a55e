/*
 * Clips the image to a rounded rectangle whose radius is read once, at construction, from the
 * cornerRadius attribute. The outline provider builds that rectangle from the view's current width
 * and height each time the outline is asked for, so it follows size changes, and clipping to the
 * outline is switched on right after the provider is set.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

import com.norvabex.android.R

/**
 * An [AppCompatImageView] with configurable rounded corners.
 *
 * The corner radius is read from a custom XML attribute and applied via
 * [ViewOutlineProvider] + [setClipToOutline].
 */
class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the attribute set given to the constructor, null when the view is built in code.
     */
    var attrs : AttributeSet?

    init {
        this.attrs = attrs
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView)
        // With no cornerRadius attribute this yields 0, giving plain square corners.
        val cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerImageView_cornerRadius, 0f)
        typedArray.recycle()

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    cornerRadius,
                )
            }
        }
        setClipToOutline(true)
    }
}
