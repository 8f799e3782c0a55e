package app.resources4;

/**
 * The values are consecutive, 0x7f100001 to 0x7f100004, for example 2131755008 + 1 = 2131755009.
 */
public final class ResourceIdsB2 {
    public static int kiosk_default_kiosk_background = 2131755009;

    public static int default_menu_background = 2131755010;

    public static int default_view_background = 2131755011;

    /**
     * This _v2 field is a separate id from its base name, not an alias of it.
     */
    public static int default_view_background_v2 = 2131755012;

    public static int recipeDetailMenu = com.norvabex.android.R.menu.recipe_detail;
}
