/*
 * Moves a view sideways to follow a finger. onInterceptTouchEvent watches for horizontal movement
 * beyond touchSlop and claims the gesture, then onTouchEvent passes each X offset to drag and
 * calls release on up or cancel. The two methods share the dragging flag and startPosition.
 * Offsets are applied as translationX.
 */
package swipe;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class HorizontalSwipeHandler extends SwipeHandler {

    public HorizontalSwipeHandler(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // The down position is the base against which the slop distance is measured.
            case MotionEvent.ACTION_DOWN:
                startPosition = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) event.getX() - startPosition;
                if (dragging)
                    drag(offset);
                else {
                    if (Math.abs(offset) > touchSlop) {
                        setDragging(true);
                        // The base is reset once the slop is crossed, so dragging starts from zero
                        // instead of jumping. For example, with a down at 100 and a slop of 8, a
                        // move to 110 starts the drag, and a later move to 115 calls drag(5).
                        startPosition = (int) event.getX();
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setDragging(false);
                }
                // The non-short-circuit | makes release() run even when dragging is already true.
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
                startPosition = (int) event.getX();
                animator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                final int xPos = (int) event.getX();
                dragging = Math.abs(xPos - startPosition) > touchSlop;
                if (dragging) {
                    setDragging(true);
                    startPosition = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // release() runs here too, and returning false leaves the up or cancel event to the
            // child.
            case MotionEvent.ACTION_UP:
                release();
                return false;
        }
        return dragging;
    }

    @Override
    /*package*/ void setOffset(int offset) {
        // The offset is stored as a float translation, and getOffset truncates it back to an int.
        view.setTranslationX(offset);
    }

    @Override
    /*package*/ int getOffset() {
        return (int) view.getTranslationX();
    }

    private boolean dragging;
    private int startPosition;
    private View view;
}
