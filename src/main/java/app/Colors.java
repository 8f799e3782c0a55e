/*
 * Holds colour resource ids in public static fields that copy R's values when the class
 * initialises; the fields aren't final, so a later assignment changes the id every reader sees.
 */
package app;

import com.norvabex.android.R;

/**
 * Colour resource ids, read from the R that aapt generates.
 */
public final class Colors {
    public static int merlot = R.color.merlot;
    public static int BACKGROUND = R.color.app_rating_background;
    public static int sectionBackground = R.color.section_background;
    public static int napButtonText = R.color.nap_button_text;
    public static int napButtonHighlightedText = R.color.nap_button_highlighted_text;
    public static int selected = R.color.bottom_navigation_selected;
    public static int unselected = R.color.bottom_navigation_unselected;
}
