/*
 * Each field copies one R.integer id at class initialization; the integer it names is not stored
 * here but looked up through Android resources, so it can vary by configuration.
 */
package app.resources4;

import com.norvabex.android.R;

/**
 * Integer resource ids, read from the R that aapt generates.
 */
public final class IntegerIds {
    public static int crossFadeDuration = R.integer.crossFadeDuration;
    public static int home_offer_image_corner_radius = R.integer.home_offer_image_corner_radius;
    public static int modalHeightPercent = R.integer.modalHeightPercent;
    public static int modalWidthPercent = R.integer.modalWidthPercent;
    public static int recipe_detail_page_height_multiplier = R.integer.recipe_detail_page_height_multiplier;
}
