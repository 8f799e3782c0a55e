/*
 * Holds resource ids as static ints: five literals named by hex value, four literal background
 * ids, and a font and a menu id read from R.
 */
package app.resources4;

// Resource ids, each field named after its hexadecimal value.
public final class ResourceIdsB {
   public static int id_7f090000 = 2131296256;
   public static int id_7f090001 = 2131296257;
   public static int id_7f090002 = 2131296258;
   public static int id_7f090003 = 2131296259;
   public static int id_7f090004 = 2131296260;
   public static int badgeFont = com.norvabex.android.R.font.font_bold;

    /**
     * These four are plain literals rather than R references.
     */
    public static int kiosk_default_kiosk_background = 2131755009;

    public static int default_menu_background = 2131755010;

    public static int default_view_background = 2131755011;

    public static int default_view_background_v2 = 2131755012;

    public static int recipeDetailMenu = com.norvabex.android.R.menu.recipe_detail;
}
