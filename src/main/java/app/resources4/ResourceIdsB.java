package app.resources4;

// Resource ids, each field named after its hexadecimal value.
public final class ResourceIdsB {
   /**
    * Contiguous run: 2131296256 (0x7f090000) up to 2131296260, each field one higher.
    */
   public static int id_7f090000 = 2131296256;
   public static int id_7f090001 = 2131296257;
   public static int id_7f090002 = 2131296258;
   public static int id_7f090003 = 2131296259;
   public static int id_7f090004 = 2131296260;
   public static int badgeFont = com.norvabex.android.R.font.font_bold;
}
