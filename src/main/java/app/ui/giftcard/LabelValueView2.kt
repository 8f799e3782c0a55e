/*
 * A ConstraintLayout that inflates a title and a value TextView through data binding and styles
 * each from XML attributes and from later calls. During construction, init reads the
 * LabelValueView styleable: it stores size, color and font for both texts in six fields, then
 * applies the same attributes straight to the TextViews. setTitleStyle and setValueStyle merge new
 * values over the stored ones and reapply all three to one TextView. setViewModel puts a LabelPair
 * on the binding and copies its title and value labels into the two TextViews.
 */
package app.ui.giftcard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding2.bindTextTo
import com.norvabex.android.R
import app.ui.extensions.applyFontAttribute
import app.ui.extensions.applyTextColorAttribute
import app.ui.extensions.applyTextSizeAttribute
import app.ui.extensions.setFont
import app.ui.extensions.setTextColor
import app.ui.extensions.setTextSize
import app.ui.form.LabelPair
import com.dralanor.coffeeshop.extensions.resColor
import app.ui.binding2.ItemInfoBinding

class LabelValueView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view and needs no
     * addView call.
     */
    private val binding = DataBindingUtil.inflate<ItemInfoBinding>(
        LayoutInflater.from(context),
        R.layout.labelValue,
        this,
        true
    )

    /**
     * Declared above init because properties initialise in order and readStyleAttributes reads
     * this as its color fallback.
     */
    private val defaultTextColor = resColor(R.color.defaultText)

    /**
     * Filled with non-null values by readStyleAttributes during init; null only until then.
     */
    private var titleTextSize: Int? = null
    private var titleTextColor: Int? = null
    private var titleTextFont: Int? = null

    private var valueTextSize: Int? = null
    private var valueTextColor: Int? = null
    private var valueTextFont: Int? = null

    /**
     * A null argument keeps the stored value; for example, setTitleStyle(null, someColor, null)
     * changes only the color but still reapplies the stored size and font.
     */
    fun setTitleStyle(textSize: Int?, textColor: Int?, textFont: Int?) {
        this.titleTextSize = textSize ?: this.titleTextSize
        this.titleTextColor = textColor ?: this.titleTextColor
        this.titleTextFont = textFont ?: this.titleTextFont
        applyTitleStyle()
    }

    private fun applyTitleStyle() {
        binding.labelValueTitle.applyTextStyle(titleTextSize, titleTextColor, titleTextFont)
    }

    fun setValueStyle(textSize: Int?, textColor: Int?, textFont: Int?) {
        this.valueTextSize = textSize ?: this.valueTextSize
        this.valueTextColor = textColor ?: this.valueTextColor
        this.valueTextFont = textFont ?: this.valueTextFont
        applyValueStyle()
    }

    private fun applyValueStyle() {
        binding.labelValueValue.applyTextStyle(valueTextSize, valueTextColor, valueTextFont)
    }

    private fun TextView.applyTextStyle(
        textSize: Int?,
        textColor: Int?,
        textFont: Int?,
    ) {
        setTextSize(textSize)
        setTextColor(textColor)
        setFont(textFont)
    }

    /**
     * bindTexts reads the model back from the binding, so it must run after this assignment.
     */
    fun setViewModel(viewModel: LabelPair) {
        binding.viewModel = viewModel
        bindTexts()
    }

    fun getBinding(): ItemInfoBinding {
        return binding
    }

    /**
     * Runs after binding and defaultTextColor exist, which parseAttributes depends on.
     */
    init {
        parseAttributes(context, attrs)
    }

    /**
     * Every read happens inside also, before recycle, because a recycled TypedArray must not be
     * used again.
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.LabelValueView, 0, 0)
            .also { typedArray ->
                readStyleAttributes(typedArray)
                typedArray.applyTitleAttributes()
                typedArray.applyValueAttributes()
            }
            .recycle()
    }

    /**
     * Absent attributes fall back to 0 px, defaultTextColor and R.font.defaultFont; these stored
     * values matter again when a setter reapplies them.
     */
    private fun readStyleAttributes(typedArray: TypedArray) {
        titleTextSize = typedArray.getDimensionPixelSize(R.styleable.LabelValueView_titleTextSize, 0)
        titleTextColor = typedArray.getColor(R.styleable.LabelValueView_titleTextColor, defaultTextColor)
        titleTextFont = typedArray.getResourceId(R.styleable.LabelValueView_titleTextFont, R.font.defaultFont)
        valueTextSize = typedArray.getDimensionPixelSize(R.styleable.LabelValueView_valueTextSize, 0)
        valueTextColor = typedArray.getColor(R.styleable.LabelValueView_valueTextColor, defaultTextColor)
        valueTextFont = typedArray.getResourceId(R.styleable.LabelValueView_valueTextFont, R.font.defaultFont)
    }

    /**
     * Applies the attributes directly to the title view, apart from the stored fields read above.
     */
    private fun TypedArray.applyTitleAttributes() {
        binding.labelValueTitle.run {
            applyTextSizeAttribute(this@applyTitleAttributes, R.styleable.LabelValueView_titleTextSize)
            applyTextColorAttribute(context, this@applyTitleAttributes, R.styleable.LabelValueView_titleTextColor)
            applyFontAttribute(this@run.context, this@applyTitleAttributes, R.styleable.LabelValueView_titleTextFont)
        }
    }

    private fun TypedArray.applyValueAttributes() {
        binding.labelValueValue.run {
            applyTextSizeAttribute(this@applyValueAttributes, R.styleable.LabelValueView_valueTextSize)
            applyTextColorAttribute(context, this@applyValueAttributes, R.styleable.LabelValueView_valueTextColor)
            applyFontAttribute(this@run.context, this@applyValueAttributes, R.styleable.LabelValueView_valueTextFont)
        }
    }

    private fun bindTexts() {
        binding.labelValueTitle.bindTextTo(binding.viewModel?.titleLabel)
        binding.labelValueValue.bindTextTo(binding.viewModel?.valueLabel)
    }
}
