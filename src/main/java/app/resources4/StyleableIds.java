/*
 * Each int[] lists one custom view's attribute ids, the set handed to obtainStyledAttributes; each
 * int after it is an index into that set, and so into the TypedArray returned for it.
 */
package app.resources4;

import com.norvabex.android.R;

/**
 * Styleable arrays and attribute indexes of the custom views, read from the R that aapt
 * generates.
 */
public final class StyleableIds {
    /**
     * The four indexes below are positions within this array only; reading them from a TypedArray
     * built from another view's array would fetch unrelated attributes.
     */
    public static int[] loadingRoundedButton = R.styleable.LoadingRoundedButton;
    public static int loadingRoundedButtonEnabledBackground = R.styleable.LoadingRoundedButton_lrbEnabledBackground;
    public static int loadingRoundedButtonDisabledBackground = R.styleable.LoadingRoundedButton_lrbDisabledBackground;
    public static int loadingRoundedButtonTextColor = R.styleable.LoadingRoundedButton_lrbTextColor;
    public static int loadingRoundedButtonIndicatorColor = R.styleable.LoadingRoundedButton_lrbIndicatorColor;

    /**
     * Pairs with the lsLabelText, lsWidgetColor and lsItems indexes below; the ls prefix is on the
     * R names, not on these fields.
     */
    public static int[] labelledSpinner = R.styleable.LabelledSpinner;
    public static int labelledSpinnerLabelText = R.styleable.LabelledSpinner_lsLabelText;
    public static int labelledSpinnerWidgetColor = R.styleable.LabelledSpinner_lsWidgetColor;
    public static int labelledSpinnerItems = R.styleable.LabelledSpinner_lsItems;

    public static int[] labelValueView = R.styleable.LabelValueView;
    /**
     * These six fields drop the view prefix that the other groups carry, so titleTextSize here is
     * an index into labelValueView, not a standalone attribute.
     */
    public static int titleTextSize = R.styleable.LabelValueView_lvTitleTextSize;
    public static int titleTextColor = R.styleable.LabelValueView_lvTitleTextColor;
    public static int titleTextFont = R.styleable.LabelValueView_lvTitleTextFont;
    public static int valueTextSize = R.styleable.LabelValueView_lvValueTextSize;
    public static int valueTextColor = R.styleable.LabelValueView_lvValueTextColor;
    public static int valueTextFont = R.styleable.LabelValueView_lvValueTextFont;

    /**
     * Unlike the groups above, these fields keep the R naming: capitalized view name, underscore,
     * attribute, with the sre prefix dropped.
     */
    public static int[] SearchResultsErrorView = R.styleable.SearchResultsErrorView;
    public static int SearchResultsErrorView_title = R.styleable.SearchResultsErrorView_sreTitle;
    public static int SearchResultsErrorView_message = R.styleable.SearchResultsErrorView_sreMessage;
    public static int SearchResultsErrorView_imageDrawable = R.styleable.SearchResultsErrorView_sreImageDrawable;
    public static int SearchResultsErrorView_imageWidth = R.styleable.SearchResultsErrorView_sreImageWidth;
    public static int SearchResultsErrorView_imageHeight = R.styleable.SearchResultsErrorView_sreImageHeight;

    /**
     * The fields omit Tablet, yet the array and all nine indexes below come from the
     * TabletProductPromotionCategory styleable.
     */
    public static int[] ProductPromotionCategory = R.styleable.TabletProductPromotionCategory;
    public static int ProductPromotionCategory_headerBackground = R.styleable.TabletProductPromotionCategory_tppcHeaderBackground;
    public static int ProductPromotionCategory_headerBackgroundColor = R.styleable.TabletProductPromotionCategory_tppcHeaderBackgroundColor;
    public static int ProductPromotionCategory_headerText = R.styleable.TabletProductPromotionCategory_tppcHeaderText;
    public static int ProductPromotionCategory_headerHorizontalMargin = R.styleable.TabletProductPromotionCategory_tppcHeaderHorizontalMargin;
    public static int ProductPromotionCategory_listPaddingLeft = R.styleable.TabletProductPromotionCategory_tppcListPaddingLeft;
    public static int ProductPromotionCategory_listPaddingTop = R.styleable.TabletProductPromotionCategory_tppcListPaddingTop;
    public static int ProductPromotionCategory_listPaddingRight = R.styleable.TabletProductPromotionCategory_tppcListPaddingRight;
    public static int ProductPromotionCategory_listPaddingBottom = R.styleable.TabletProductPromotionCategory_tppcListPaddingBottom;
    public static int ProductPromotionCategory_headerFocusable = R.styleable.TabletProductPromotionCategory_tppcHeaderFocusable;
}
