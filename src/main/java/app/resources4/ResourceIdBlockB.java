package app.resources4;

/**
 * Values rise from a to k and all lie above ResourceIdBlockA.O9 = 2131429731.
 */
public final class ResourceIdBlockB {
    public static int a = 2131492877;
    public static int b = 2131492880;
    public static int c = 2131492881;
    public static int d = 2131492882;
    public static int e = 2131492923;
    public static int f = 2131492924;
    public static int g = 2131492925;
    public static int h = 2131492926;
    public static int i = 2131492950;
    public static int j = 2131492951;
    public static int k = 2131492960;
    // The share of the screen a modal activity takes on large screens.
    public static int modalWidthPercent = com.norvabex.android.R.integer.modalWidthPercent;
    public static int modalHeightPercent = com.norvabex.android.R.integer.modalHeightPercent;
    // The screen's size class: below 2 on phones.
    public static int screenSizeClass = com.norvabex.android.R.integer.screen_size_class;
}
