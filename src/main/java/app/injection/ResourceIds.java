package app.injection;

import com.norvabex.android.R;

/**
 * Drawable ids that the favourite-list dialogs read, from the R that aapt generates.
 */
public final class ResourceIds {
    public static int deleteAlertIcon = R.drawable.alert_round;
}
