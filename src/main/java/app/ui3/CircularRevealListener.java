/*
 * Animator listener that makes the overlay view visible as soon as the animation starts, so a
 * reveal shows the view from its first frame.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CircularRevealListener extends AnimatorListenerAdapter {
    final View overlayView;

    CircularRevealListener(View overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        overlayView.setVisibility(View.VISIBLE);
    }
}
