package swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Parent of a SwipeContainer: it sets the container's swipe bounds after each layout (they depend
 * on the measured children) and hears how far the container has been swiped.
 */
public abstract class SwipeCoordinatorLayout extends CoordinatorLayout {

    public SwipeCoordinatorLayout(Context context) {
        super(context);
    }

    public SwipeCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called on each move of the container. progress runs from 0 at rest to 1 at the bound it
     * moves toward; position is that bound and offset the container's offset, both in pixels.
     */
    public abstract void onSwipeProgress(float progress, int position, float offset);

    /** Sets the bounds of the SwipeContainer inside this layout. */
    public abstract void updateSwipeBounds();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSwipeBounds();
    }
}
