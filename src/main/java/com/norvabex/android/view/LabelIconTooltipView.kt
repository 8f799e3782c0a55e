/*
 * A label-and-icon layout whose label takes its text size, colour and font from the view's XML
 * attributes. The constructor reads the styleable once and applies it to the binding's label.
 */
package com.norvabex.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ViewLabelIconTooltipBinding
import app.ui.extensions.applyFontAttribute
import app.ui.extensions.applyTextColorAttribute
import app.ui.extensions.applyTextSizeAttribute
import app.resources4.ResourceIds
import resources.Styleables
import com.norvabex.android.R

class LabelIconTooltipView : ConstraintLayout {
    /**
     * Initialised before the constructor body runs, so applyAttributes can already reach
     * binding.label.
     */
    val binding: ViewLabelIconTooltipBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_label_icon_tooltip,
        this,
        true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        // Default style attribute and resource are passed as 0, so only attributes set directly on
        // the view or in its style are read.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.LABEL_ICON_TOOLTIP_VIEW, 0, 0)
        applyLabelStyles(typedArray)
        // Recycled only after all styles have been applied, because the TypedArray cannot be read
        // after recycle.
        typedArray.recycle()
    }

    private fun applyLabelStyles(attributes: TypedArray) {
        binding.label.apply {
            applyTextSizeAttribute(attributes, Styleables.LABEL_TEXT_SIZE)
            applyTextColorAttribute(context, attributes, Styleables.LABEL_TEXT_COLOR)
            applyFontAttribute(context, attributes, Styleables.LABEL_FONT)
        }
    }
}
