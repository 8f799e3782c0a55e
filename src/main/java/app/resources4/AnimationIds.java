package app.resources4;

import com.norvabex.android.R;

/**
 * Animation resource ids for activity transitions, read from the R that aapt generates.
 */
public final class AnimationIds {
    // Keeps the calling activity in place while the new one animates over it.
    public static int hold = R.anim.hold;
    public static int modalEnter = R.anim.slide_bottom_in;
}
