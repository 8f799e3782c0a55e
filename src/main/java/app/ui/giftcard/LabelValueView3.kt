/*
 * Shows a title above a vertical list of value texts built from the bound Section's sections, and
 * styles both from XML attributes and later setter calls. Construction inflates the data-binding
 * layout, resolves the default colour, then reads the styled attributes. Those attributes style
 * the title directly and are stored in nullable title and value fields. populateValues rebuilds
 * the value rows on every load, so value styles stored before setViewModel reach new rows, while
 * setValueStyle restyles rows already shown. Values carrying a tap action are underlined and get a
 * debounced click.
 */
package app.ui.giftcard

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import app.click.ClickAction
import androidx.core.content.ContextCompat

import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.resources4.ResourceIdsB
import app.resources4.StyleableIds

import app.ui.binding2.TextListBinding
import app.ui.extensions.applyFontAttribute
import app.ui.extensions.applyTextColorAttribute
import app.ui.extensions.applyTextSizeAttribute
import app.ui.extensions.setFont
import app.ui.extensions.setTextColor
import app.ui.extensions.setTextSize
import app.ui.extensions.setOnClickDebounced
import app.ui.form.Section
import app.ui.form.TextButtonModel

import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMarginBottom

class LabelValueView3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init with the attach flag true, so the inflated layout's views become
     * children of this view; public so callers can reach them.
     */
    val binding: TextListBinding

    /**
     * Colour fallback for both title and value text when the XML leaves the colour attributes
     * unset.
     */
    private val defaultColor: Int

    /**
     * Stored style values reused by rows created later and by the setters; null until
     * readStyleAttributes runs.
     */
    private var titleTextSize: Int? = null
    private var titleTextColor: Int? = null
    private var titleTextFont: Int? = null
    private var valueTextSize: Int? = null
    private var valueTextColor: Int? = null
    private var valueTextFont: Int? = null

    init {
        val inflater = LayoutInflater.from(context)

        // Binding and defaultColor must both be set before parseAttributes, which styles
        // binding.labelValueTitle and uses defaultColor as the colour fallback.
        binding = DataBindingUtil.inflate(inflater, ResourceIds.labelValueLayout, this, true)
        defaultColor = ContextCompat.getColor(context, ColorIds.defaultTextColor)

        parseAttributes(context, attrs)
    }

    /**
     * Reapplies only the stored title style; setTitleStyle calls it after merging new values.
     */
    private fun applyDefaultStyle() {
        val view = binding.labelValueTitle
        applyTextStyle(view, titleTextSize, titleTextColor, titleTextFont)
    }

    /**
     * Shared by title and value styling; nullable values are passed straight to the setTextSize,
     * setTextColor and setFont extensions.
     */
    private fun applyTextStyle(
        view: TextView,
        viewTextSize: Int?,
        viewTextColor: Int?,
        viewTextFont: Int?
    ) {
        view.setTextSize(viewTextSize)
        view.setTextColor(viewTextColor)
        view.setFont(viewTextFont)
    }

    private fun applyValueStyle(view: TextView) {
        applyTextStyle(view, valueTextSize, valueTextColor, valueTextFont)
    }

    /**
     * Missing attributes fall back to 0 for size, defaultColor for colour and
     * ResourceIdsB.defaultFont for font, so after this call all six fields are non-null.
     */
    private fun readStyleAttributes(attributes: TypedArray) {
        titleTextSize = attributes.getDimensionPixelSize(StyleableIds.titleTextSize, 0)
        titleTextColor = attributes.getColor(StyleableIds.titleTextColor, defaultColor)
        titleTextFont = attributes.getResourceId(StyleableIds.titleTextFont, ResourceIdsB.defaultFont)

        valueTextSize = attributes.getDimensionPixelSize(StyleableIds.valueTextSize, 0)
        valueTextColor = attributes.getColor(StyleableIds.valueTextColor, defaultColor)
        valueTextFont = attributes.getResourceId(StyleableIds.valueTextFont, ResourceIdsB.defaultFont)
    }

    /**
     * The title is styled from the attributes first, then the fields are stored, then values load;
     * recycle comes last because a TypedArray must not be read after it is recycled.
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(
            attrs, StyleableIds.labelValueView, 0, 0
        )

        applyAttributesToTitle(attributes)

        readStyleAttributes(attributes)

        // At construction binding.item is still null, so this only clears the container; values
        // appear once setViewModel binds a Section.
        loadValues()

        attributes.recycle()
    }

    private fun applyAttributesToTitle(attributes: TypedArray) {
        val view = binding.labelValueTitle
        view.applyTextSizeAttribute(attributes, StyleableIds.titleTextSize)
        view.applyTextColorAttribute(view.context, attributes, StyleableIds.titleTextColor)
        view.applyFontAttribute(view.context, attributes, StyleableIds.titleTextFont)
    }

    /**
     * Clears the container before adding, so calling this twice never duplicates rows.
     */
    private fun populateValues(values: List<TextButtonModel>) {
        binding.valuesContainer.removeAllViews()

        for (value in values) {
            val view = TextView(context)
            view.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            view.gravity = Gravity.END
            view.text = value.text

            applyValueStyle(view)

            // Only values with a tap action become clickable; the underline spans the whole text,
            // from 0 to its length, marking the row as tappable.
            val tap = value.tap
            if (tap != null) {
                view.setOnClickDebounced(1500) {
                    invokeClickAction(tap, it)
                }
                val content = SpannableString(view.text)
                content.setSpan(UnderlineSpan(), 0, view.text.length, 0)
                view.text = content
            }

            binding.valuesContainer.addView(view)
        }

        // Add margin at the end
        val childCount = binding.valuesContainer.childCount
        // The guard skips the margin when values is empty; with three values, only the third row
        // gets the bottom margin.
        if (childCount > 0) {
            val lastView = binding.valuesContainer.getChildAt(childCount - 1)
            lastView.setMarginBottom(resDimen(DrawableIds.valuesBottomMargin))
        }
    }

    private fun invokeClickAction(
        callback: ClickAction,
        view: View
    ) {
        callback.run()
    }

    private fun loadValues() {
        val values = binding.item?.sections ?: emptyList()
        populateValues(values)
    }

    /**
     * A null argument keeps the current value, so setTitleStyle(null, red, null) changes only the
     * colour and keeps the size and font read from XML.
     */
    fun setTitleStyle(textSize: Int?, textColor: Int?, textFont: Int?) {
        if (textSize != null)
            titleTextSize = textSize

        if (textColor != null)
            titleTextColor = textColor

        if (textFont != null)
            titleTextFont = textFont

        applyDefaultStyle()
    }

    /**
     * Merges like setTitleStyle, then restyles existing rows; the cast relies on populateValues
     * adding only TextViews after clearing the container.
     */
    fun setValueStyle(textSize: Int?, textColor: Int?, textFont: Int?) {
        if (textSize != null)
            valueTextSize = textSize

        if (textColor != null)
            valueTextColor = textColor

        if (textFont != null)
            valueTextFont = textFont

        for (view in binding.valuesContainer.children) {
            applyValueStyle(view as TextView)
        }
    }

    /**
     * The Section is stored on the binding before reloading, because loadValues reads sections
     * from binding.item.
     */
    fun setViewModel(viewModel: Section) {
        binding.item = viewModel
        loadValues()
    }
}
