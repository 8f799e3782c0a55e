/*
 * The container keeps the offset that its horizontal handler sets between the bounds from
 * setSwipeBounds. On release it picks the nearer bound rather than the base handler's return to
 * zero. Touch events go to the handler first and reach FrameLayout only when the handler declines
 * them. Both bounds start at 0 until setSwipeBounds runs, which the coordinator does after each
 * layout.
 */
package swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Container dragged sideways within its swipe bounds. On release it settles at the nearer bound,
 * and each move is reported to the SwipeCoordinatorLayout that holds it.
 */
public class SwipeContainer extends FrameLayout {
    private int minOffset;
    private int maxOffset;

    private final SwipeHandler swipeHandler = new HorizontalSwipeHandler(this) {
        @Override
        void setOffset(int offset) {
            // With bounds -200..0, an offset of 50 becomes 0 and -250 becomes -200; the parent
            // hears the clamped value.
            int clamped = Math.max(minOffset, Math.min(maxOffset, offset));
            super.setOffset(clamped);
            reportProgress(clamped);
        }

        @Override
        boolean release() {
            int offset = getOffset();
            // A tie goes to maxOffset: with bounds -200..0, an offset of -100 gives 100 on both
            // sides, so the target is 0.
            int target = offset - minOffset < maxOffset - offset ? minOffset : maxOffset;
            // Already resting on a bound, so there is nothing to animate.
            if (offset == target) {
                return false;
            }
            animator.animateTo(target);
            return true;
        }
    };

    public SwipeContainer(Context context) {
        this(context, null);
    }

    public SwipeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Limits the offset to min..max; the current offset is pulled inside at once. */
    public void setSwipeBounds(int min, int max) {
        minOffset = min;
        maxOffset = max;
        int offset = swipeHandler.getOffset();
        // setOffset clamps the offset to the new bounds and reports the move.
        if (offset < min || offset > max) {
            swipeHandler.setOffset(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeHandler.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeHandler.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void reportProgress(int offset) {
        ViewParent parent = getParent();
        // Walks up through every ancestor; with none of that type, nothing is reported.
        while (parent != null && !(parent instanceof SwipeCoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            return;
        }
        // With bounds -200..0, an offset of -50 gives bound -200 and progress 0.25. An offset of 0
        // picks maxOffset, and a zero bound gives progress 0 instead of dividing by zero.
        int bound = offset < 0 ? minOffset : maxOffset;
        float progress = bound == 0 ? 0f : (float) offset / bound;
        ((SwipeCoordinatorLayout) parent).onSwipeProgress(progress, bound, offset);
    }
}
