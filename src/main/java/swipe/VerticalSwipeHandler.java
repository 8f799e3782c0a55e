/*
 * Moves a view up or down to follow a finger. onInterceptTouchEvent claims the gesture once
 * vertical movement exceeds touchSlop, then onTouchEvent passes each Y offset to drag and calls
 * release on up or cancel. The two methods share the dragging flag and startPosition. Offsets are
 * applied as translationY.
 */
package swipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class VerticalSwipeHandler extends SwipeHandler {

    public VerticalSwipeHandler(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // The down Y position is the base against which the slop distance is measured.
            case MotionEvent.ACTION_DOWN:
                startPosition = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) event.getY() - startPosition;
                if (dragging) {
                    drag(offset);
                } else {
                    if (Math.abs(offset) > touchSlop) {
                        setDragging(true);
                        // The base moves to the point where the slop was crossed. For example,
                        // with a down at 200 and a slop of 8, a move to 210 starts the drag, and a
                        // later move to 204 calls drag(-6).
                        startPosition = (int) event.getY();
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setDragging(false);
                }
                // The non-short-circuit | makes release() run whether or not a drag was active.
                boolean handled = release() | dragging;
                dragging = false;
                return handled;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startPosition = (int) event.getY();
                animator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                final int xPos = (int) event.getY();
                dragging = Math.abs(xPos - startPosition) > touchSlop;
                if (dragging) {
                    setDragging(true);
                    startPosition = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                release();
                // The flag is cleared so that the next gesture starts undecided, and returning
                // false leaves the event to the child.
                dragging = false;
                return false;
        }
        return dragging;
    }

    @Override
    /*package*/ void setOffset(int offset) {
        // The float translation is truncated back to an int when read by getOffset.
        view.setTranslationY(offset);
    }

    @Override
    /*package*/ int getOffset() {
        return (int) view.getTranslationY();
    }

    private boolean dragging;
    private int startPosition;
    private View view;
}
