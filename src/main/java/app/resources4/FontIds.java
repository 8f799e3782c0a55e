package app.resources4;

import com.norvabex.android.R;

/**
 * Font resource ids, read from the R that aapt generates.
 */
public final class FontIds {
    public static int defaultFont = R.font.default_font;
    public static int fontRes = R.font.font_res;
    public static int labelFont = R.font.label_font;
}
