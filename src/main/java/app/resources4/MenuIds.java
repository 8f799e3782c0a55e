package app.resources4;

import com.norvabex.android.R;

/**
 * Menu resource ids, read from the R that aapt generates.
 */
public final class MenuIds {
    public static int scan = R.menu.scan;
    public static int toolbarMenu = R.menu.toolbar_menu;
}
