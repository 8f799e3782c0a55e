/*
 * Keeps six resource ids as mutable static ints: four fixed literals that never follow a rebuilt
 * R, and two audio ids assigned from the app's generated R.raw at class initialization.
 */
package app.resources4;

public final class ResourceIdsC {
    public static int help_faq_url = 2131951616;

    public static int help_faq_url_v2 = 2131951617;

    public static int terms_and_conditions_url = 2131951621;

    public static int terms_of_use_url = 2131951622;

    // Audio cues of AccessibleMaterialProgressBar (silent placeholders in res/raw).
    public static int LOADING_SOUND = com.norvabex.android.R.raw.loading_sound;

    public static int FINISHED_SOUND = com.norvabex.android.R.raw.finished_sound;
}
