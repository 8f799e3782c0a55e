/*
 * Each field copies one R.bool id at class initialization; the ids are only keys, and Android
 * resolves the boolean each names per device configuration.
 */
package app.resources4;

import com.norvabex.android.R;

/**
 * Bool resource ids, read from the R that aapt generates.
 */
public final class BoolIds {
    public static int allowRotation = R.bool.allowRotation;
    public static int forceLandscape = R.bool.forceLandscape;
    public static int isModal = R.bool.isModal;
    public static int isTablet = R.bool.isTablet;
    public static int isLargeScreen = R.bool.isLargeScreen;
    public static int skip_card_explanation = R.bool.skip_card_explanation;
    public static int splitLayout = R.bool.splitLayout;
    public static int supportsSplitView = R.bool.supportsSplitView;
}
