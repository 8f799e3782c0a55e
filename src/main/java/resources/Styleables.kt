package resources

import com.norvabex.android.R

/**
 * Styleable arrays and indexes that the label/value views read. The LABEL_* and VALUE_* indexes
 * come from LabelValueTooltipView; LabelIconTooltipView lists the same three label attributes
 * first, so they sit at the same indexes in its array.
 */
object Styleables {
    @JvmField val LABEL_VALUE_TOOLTIP_VIEW: IntArray = R.styleable.LabelValueTooltipView
    @JvmField val LABEL_ICON_TOOLTIP_VIEW: IntArray = R.styleable.LabelIconTooltipView
    @JvmField val LABEL_TEXT_SIZE: Int = R.styleable.LabelValueTooltipView_labelTextSize
    @JvmField val LABEL_TEXT_COLOR: Int = R.styleable.LabelValueTooltipView_labelTextColor
    @JvmField val LABEL_FONT: Int = R.styleable.LabelValueTooltipView_labelFont
    @JvmField val VALUE_TEXT_SIZE: Int = R.styleable.LabelValueTooltipView_valueTextSize
    @JvmField val VALUE_TEXT_COLOR: Int = R.styleable.LabelValueTooltipView_valueTextColor
    @JvmField val VALUE_FONT: Int = R.styleable.LabelValueTooltipView_valueFont

    @JvmField val LABEL_VALUE_VIEW: IntArray = R.styleable.LabelValueView
    @JvmField val LABEL_VALUE_VIEW_LABEL_TEXT_SIZE: Int = R.styleable.LabelValueView_lvTitleTextSize
    @JvmField val LABEL_VALUE_VIEW_LABEL_TEXT_COLOR: Int = R.styleable.LabelValueView_lvTitleTextColor
    @JvmField val LABEL_VALUE_VIEW_LABEL_FONT: Int = R.styleable.LabelValueView_lvTitleTextFont
    @JvmField val LABEL_VALUE_VIEW_VALUE_TEXT_SIZE: Int = R.styleable.LabelValueView_lvValueTextSize
    @JvmField val LABEL_VALUE_VIEW_VALUE_TEXT_COLOR: Int = R.styleable.LabelValueView_lvValueTextColor
    @JvmField val LABEL_VALUE_VIEW_VALUE_FONT: Int = R.styleable.LabelValueView_lvValueTextFont
}
