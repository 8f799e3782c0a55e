/*
 * A two-line title and subtitle layout whose texts are styled from this view's own attributes. The
 * constructor reads the styleable once, applies the label attributes to titleText and the value
 * attributes to subtitleText, and then recycles the array.
 */
package com.norvabex.android.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.TitleSubtitleBinding
import app.ui.extensions.applyFontAttribute
import app.ui.extensions.applyTextColorAttribute
import app.ui.extensions.applyTextSizeAttribute
import app.resources4.ResourceIds
import resources.Styleables
import com.norvabex.android.R

class LabelValueView : ConstraintLayout {
    /**
     * Created in the initializer, which runs before the constructor body calls applyAttributes.
     */
    val binding: TitleSubtitleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_label_value,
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
        // Default style attribute and resource are 0, so only attributes on the view itself or its
        // style are read.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.LABEL_VALUE_VIEW, 0, 0)
        applyLabelStyles(typedArray)
        applyValueStyles(typedArray)
        // Recycled after both passes, because reads after recycle are not allowed.
        typedArray.recycle()
    }

    private fun applyLabelStyles(attributes: TypedArray) {
        // Uses the LABEL_VALUE_VIEW_LABEL_* indices, which are separate from those of the tooltip
        // views.
        binding.titleText.apply {
            applyTextSizeAttribute(attributes, Styleables.LABEL_VALUE_VIEW_LABEL_TEXT_SIZE)
            applyTextColorAttribute(context, attributes, Styleables.LABEL_VALUE_VIEW_LABEL_TEXT_COLOR)
            applyFontAttribute(context, attributes, Styleables.LABEL_VALUE_VIEW_LABEL_FONT)
        }
    }

    private fun applyValueStyles(attributes: TypedArray) {
        // The value attributes style subtitleText.
        binding.subtitleText.apply {
            applyTextSizeAttribute(attributes, Styleables.LABEL_VALUE_VIEW_VALUE_TEXT_SIZE)
            applyTextColorAttribute(context, attributes, Styleables.LABEL_VALUE_VIEW_VALUE_TEXT_COLOR)
            applyFontAttribute(context, attributes, Styleables.LABEL_VALUE_VIEW_VALUE_FONT)
        }
    }
}
