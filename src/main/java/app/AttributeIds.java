package app;

import com.norvabex.android.R;

/**
 * Styleable arrays and indexes, read from the R that aapt generates.
 */
public final class AttributeIds {
    public static int[] errorPageView = R.styleable.ErrorPageView;
    public static int iconBackground = R.styleable.ErrorPageView_iconBackground;
}
