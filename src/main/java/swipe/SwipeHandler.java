package swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Touch handling shared by the swipe handlers: a subclass reads the gesture along its axis and
 * moves the view through setOffset; this class drags from where the view stood when the drag
 * began and, on release, animates the view back to its rest position.
 */
public abstract class SwipeHandler {
    protected final int touchSlop;
    protected final OffsetAnimator animator = new OffsetAnimator();
    private final View target;
    private int dragOrigin;

    protected SwipeHandler(View view) {
        this.target = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract boolean onInterceptTouchEvent(MotionEvent event);

    abstract void setOffset(int offset);

    abstract int getOffset();

    /** Moves the view by offset from where it stood when the drag began. */
    void drag(int offset) {
        setOffset(dragOrigin + offset);
    }

    /** While dragging, the parent may not take the gesture over (e.g. to scroll). */
    void setDragging(boolean dragging) {
        if (dragging) {
            dragOrigin = getOffset();
        }
        ViewParent parent = target.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(dragging);
        }
    }

    /** Animates the view back to rest; true when it had been moved. */
    boolean release() {
        if (getOffset() == 0) {
            return false;
        }
        animator.animateTo(0);
        return true;
    }

    protected final class OffsetAnimator {
        private ValueAnimator running;

        void animateTo(int offset) {
            stop();
            running = ValueAnimator.ofInt(getOffset(), offset);
            running.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
            running.start();
        }

        void stop() {
            if (running != null) {
                running.cancel();
                running = null;
            }
        }
    }
}
