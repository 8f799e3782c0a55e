package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView component that uses {@link ScrollViewListener} to notify when scrolling
 * occurs or stop.
 *
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Delay in milliseconds between scroll position checks after a touch is released, so
     * onScrollEnd arrives at least this long after release.
     */
    private static final int SCROLLING_POLL_INTERVAL = 50;

    private int lastScrollY;
    private ScrollViewListener scrollViewListener = null;
    /**
     * Compares the scroll position with the previous check. If it is unchanged, scrolling has
     * stopped and onScrollEnd fires; otherwise it stores the new position and checks again, so a
     * fling is followed until it settles.
     */
    private Runnable scrollDetector = new Runnable() {
        @Override
        public void run() {
            final int scrollY = getScrollY();
            if (scrollY == lastScrollY) {
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollEnd(ObservableScrollView.this);
                }
            } else {
                lastScrollY = scrollY;
                postDelayed(this, SCROLLING_POLL_INTERVAL);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards every position change, including ones not caused by touch.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Seeding with the release position means a release without a fling reports the
                // end after a single interval.
                lastScrollY = getScrollY();
                postDelayed(scrollDetector, SCROLLING_POLL_INTERVAL);
                break;
        }

        // an IllegalArgumentException thrown by the superclass touch handling is swallowed
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }

    }

    /**
     * A null listener stops both callbacks, but polling still runs after each release.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Callback for listening to {@link ObservableScrollView} scroll events.
     *
     */
    public interface ScrollViewListener {
        /**
         * Called when the scroll position changed.
         * @param scrollView The scroll view object which the scroll occured in.
         * @param x The x coordinate of the current scroll position.
         * @param y The y coordinate of the current scroll position.
         * @param oldx The x coordinate of the previous scroll position.
         * @param oldy The y coordinate of the previous scroll position.
         */
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        /**
         * Called when the scroll has stopped.
         * @param scrollView The scroll view object which the scroll occured in.
         */
        void onScrollEnd(ObservableScrollView scrollView);
    }
}
