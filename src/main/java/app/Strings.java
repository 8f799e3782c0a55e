package app;

/**
 * String resources that the recipe screen reads: the asset paths of the two fonts its web views
 * declare in their style sheet.
 */
public final class Strings {
    public static int regularFontPath = com.norvabex.android.R.string.regular_font_path;
    public static int boldFontPath = com.norvabex.android.R.string.bold_font_path;
}
