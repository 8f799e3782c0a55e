/*
 * Copies dimension resource ids from R into public static int fields when the class initialises;
 * they are ids, not sizes, so callers still resolve them through Resources to get pixel values.
 */
package app;

import com.norvabex.android.R;

/**
 * Dimension resource ids, read from the R that aapt generates.
 */
public final class Dimens {
    public static int CLEAR_BUTTON_SIZE = R.dimen.clear_button_size;
    public static int CLEAR_BUTTON_MARGIN = R.dimen.clear_button_margin;
    public static int EDIT_TEXT_END_PADDING = R.dimen.edit_text_end_padding;
    public static int clearIconSize = R.dimen.clear_icon_size;
    public static int clearIconBottomMargin = R.dimen.clear_icon_bottom_margin;
    public static int clearIconEndPadding = R.dimen.clear_icon_end_padding;
    public static int carouselItemSpacing = R.dimen.carousel_item_spacing;
    public static int tooltipCornerRadius = R.dimen.tooltip_corner_radius;
}
