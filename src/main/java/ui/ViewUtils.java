package ui;

import android.app.Activity;
import android.view.View;

/**
 * View checks shared by screens that colour their root view on entry.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * True when the view already shows a background of its own (set by its layout or an earlier
     * pass), so the caller need not colour it again.
     */
    public static boolean isConfigured(Activity activity, View view) {
        return view != null && view.getBackground() != null;
    }
}
