// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// orientation requests, written from the app's callers.
package com.dralanor.coffeeshop.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** Android 8.0 refuses a fixed orientation for a translucent activity, and throws. */
    public static boolean canSafelySetRequestedOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return true;
        }
        TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return !attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    public static void setRequestedOrientationIfSafe(Activity activity, int requestedOrientation) {
        if (canSafelySetRequestedOrientation(activity)) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }
}
