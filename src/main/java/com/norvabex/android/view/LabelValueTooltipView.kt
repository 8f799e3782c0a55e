/*
 * A label-and-value layout styled from XML attributes. The constructor reads the styleable once,
 * gives the label attributes to binding.underlinedText and the value attributes to
 * binding.labelText, and then recycles the array.
 */
package com.norvabex.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ViewLabelValueTooltipBinding
import app.ui.extensions.applyFontAttribute
import app.ui.extensions.applyTextColorAttribute
import app.ui.extensions.applyTextSizeAttribute
import app.resources4.ResourceIds
import resources.Styleables
import com.norvabex.android.R

class LabelValueTooltipView : ConstraintLayout {
    /**
     * Inflated and attached to this view in the initializer, which runs before the constructor
     * body uses it.
     */
    val binding: ViewLabelValueTooltipBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_label_value_tooltip,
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
        // Default style attribute and resource are 0, so only the view's own attributes and style
        // count.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.LABEL_VALUE_TOOLTIP_VIEW, 0, 0)
        applyLabelStyles(typedArray)
        applyValueStyles(typedArray)
        // Both style passes must finish before recycling, since the array is unusable afterwards.
        typedArray.recycle()
    }

    private fun applyLabelStyles(attributes: TypedArray) {
        // Label text size, colour and font go to underlinedText.
        binding.underlinedText.apply {
            applyTextSizeAttribute(attributes, Styleables.LABEL_TEXT_SIZE)
            applyTextColorAttribute(context, attributes, Styleables.LABEL_TEXT_COLOR)
            applyFontAttribute(context, attributes, Styleables.LABEL_FONT)
        }
    }

    private fun applyValueStyles(attributes: TypedArray) {
        // Value text size, colour and font go to labelText.
        binding.labelText.apply {
            applyTextSizeAttribute(attributes, Styleables.VALUE_TEXT_SIZE)
            applyTextColorAttribute(context, attributes, Styleables.VALUE_TEXT_COLOR)
            applyFontAttribute(context, attributes, Styleables.VALUE_FONT)
        }
    }
}
