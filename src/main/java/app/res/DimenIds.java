package app.res;

import com.norvabex.android.R;

/**
 * Two ids kept in static fields that are not final, so any code can reassign them.
 */
public final class DimenIds {

  public static int dimenIdFirst = 0x7f07005c;
  public static int dimenIdSecond = 0x7f07005d;

  // Ids that callers read by name, from the R that aapt generates.
  public static int cardElevation = R.dimen.cardElevation;
  public static int navigationBarWidth = R.dimen.navigationBarWidth;
  public static int rowHorizontalMargin = R.dimen.rowHorizontalMargin;
  public static int rowItemHeight = R.dimen.rowItemHeight;
  public static int search_results_error_default_image_height = R.dimen.search_results_error_default_image_height;
  public static int search_results_error_default_image_width = R.dimen.search_results_error_default_image_width;
  // A product tile lies flat unless it shows its points (cardElevation).
  public static int tileFlatElevation = R.dimen.tileFlatElevation;
}
