/*
 * Static helpers for an overlay view. One plays a brief circular reveal once the view has been
 * laid out. The other sizes a view either as a percentage of the screen or in absolute units, then
 * centres it within a FrameLayout parent.
 */
package app.ui3;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import app.size.Dimension;

public class ViewLayoutUtils {
    public static void revealOnLayout(final View overlayView, final Context context) {
        ViewHelper.onGlobalLayout(overlayView, () -> {
            int w = DimenUtils.getScreenWidth(context);
            int h = DimenUtils.getScreenHeight(context);
            // The reveal grows from the screen's centre point, radius 0 to the screen width, over
            // 50 ms, and CircularRevealListener shows the view as it begins.
            Animator anim = ViewAnimationUtils.createCircularReveal(overlayView, (int) (w / 2.0f), (int) (h / 2.0f), 0, w);
            anim.addListener(new CircularRevealListener(overlayView));
            anim.setDuration(50);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        });
    }

    public static void applySize(View view, Activity activity, Dimension dimension) {
        int width = 0;
        int height = 0;

        // Any unit other than these two leaves width and height at 0.
        switch (dimension.getUnit()) {
            case PERCENT:
                // Start and amount are treated as percentages of the screen width and height in
                // dp, then converted to pixels by the display density.
                float ratioW = dimension.getStart() / 100;
                float ratioH = dimension.getAmount() / 100;
                float density = activity.getResources().getDisplayMetrics().density;
                width = (int) (activity.getResources().getConfiguration().screenWidthDp * density * ratioW);
                height = (int) (activity.getResources().getConfiguration().screenHeightDp * density * ratioH);
                break;
            case DIMENSION:
                width = (int) dimension.getStart();
                height = (int) dimension.getAmount();
                break;
        }

        ViewHelper.setViewWidth(view, width);
        ViewHelper.setViewHeight(view, height);

        // Center view
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }
}
