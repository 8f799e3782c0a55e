package ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Colour fades for a screen's root view and its status bar.
 */
public final class ViewAnimator {

    private static final long DURATION_MS = 300;

    private ViewAnimator() {
    }

    /**
     * Fades the view's background, and the activity's status bar with it, from transparent to
     * color over 300 ms, after startDelay ms.
     */
    public static void animateColor(Activity activity, View view, int color, long startDelay) {
        ValueAnimator animator = ValueAnimator.ofArgb(Color.TRANSPARENT, color);
        animator.setDuration(DURATION_MS);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            view.setBackgroundColor(value);
            activity.getWindow().setStatusBarColor(value);
        });
        animator.start();
    }
}
