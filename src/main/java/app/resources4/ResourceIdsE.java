package app.resources4;

import com.norvabex.android.R;

/**
 * The named and hex-named fields share one range. For example, res_7f150370 holds 0x7f150370 =
 * 2132083568.
 */
public final class ResourceIdsE {
    public static int pref_location = 2132083032;

    public static int use_escapes = 2132083101;

    public static int wsUrlRoot = 2132083147;

    public static int res_7f150370 = 2132083568;

    public static int res_7f150380 = 2132083584;

    public static int res_7f15035c = 2132083548;

    /** The theme that the list dialogs (sort options) wrap their context in. */
    public static int dialogTheme = R.style.default_dialog;
}
