package core;

import com.norvabex.android.R;

/**
 * Background drawable ids of the buttons and spinners, read from the R that aapt generates.
 */
public final class BackgroundIds {
    public static int roundedButtonEnabled = R.drawable.rounded_button_enabled;
    public static int roundedButtonDisabled = R.drawable.rounded_button_disabled;
    public static int spinnerBackground = R.drawable.spinner_background;
    public static int spinnerErrorBackground = R.drawable.spinner_error_background;
}
