package app.resources4;

/**
 * These are plain static int fields, not final, so javac cannot inline them. A reassigned value is
 * seen by every reader at run time. None of them can serve as a switch case label.
 */
public final class ColorIds {
    public static int colorIdA = 2131099684;
    public static int colorIdB = 2131099686;
    public static int colorIdC = 2131099687;
    public static int colorIdD = 2131099716;
    public static int colorIdE = 2131099736;
    public static int colorIdF = 2131099818;
    public static int colorIdG = 2131100066;
    public static int colorIdH = 2131100067;
    public static int colorIdI = 2131100069;
    public static int colorIdJ = 2131100071;
    public static int colorIdK = 2131100862;
    public static int colorIdL = 2131100865;
    public static int colorIdM = 2131100921;
    public static int colorIdN = 2131100930;
    public static int colorIdO = 2131100987;
    public static int colorIdP = 2131101344;
    public static int colorIdQ = 2131101361;
    public static int colorIdR = 2131101378;
    public static int colorIdS = 2131101380;
    public static int colorIdT = 2131101381;
    public static int colorIdU = 2131101382;

    // Colours that code reads by name, from the R that aapt generates.
    public static int backgroundDefault = com.norvabex.android.R.color.backgroundDefault;
    public static int backgroundHighlighted = com.norvabex.android.R.color.backgroundHighlighted;
    public static int defaultTextColor = com.norvabex.android.R.color.defaultText;
    public static int no_internet_background = com.norvabex.android.R.color.no_internet_background;
    public static int badgeColor = com.norvabex.android.R.color.badgeColor;
    public static int titleText = com.norvabex.android.R.color.titleText;
    public static int iconTint = com.norvabex.android.R.color.iconTint;
    public static int unavailableContent = com.norvabex.android.R.color.unavailableContent;
    public static int availableContent = com.norvabex.android.R.color.availableContent;
    public static int primaryColor = com.norvabex.android.R.color.merlot;
    public static int toolbarBackground = com.norvabex.android.R.color.actionBarBackground;
    public static int inStockColor = com.norvabex.android.R.color.inStockColor;
    // Recipe detail toolbar: the bar colour over a pushed fragment, none over the recipe header.
    public static int stackToolbarBackground = com.norvabex.android.R.color.actionBarBackground;
    public static int defaultHeaderBackground = android.R.color.transparent;
    // The card scanner's backdrop, in the bar colour.
    public static int scan_accent = com.norvabex.android.R.color.actionBarBackground;
    // Shipping method tiles: the chosen one in the brand colour, the others in the text colour.
    public static int selectedTile = com.norvabex.android.R.color.merlot;
    public static int defaultTile = com.norvabex.android.R.color.defaultText;
}
