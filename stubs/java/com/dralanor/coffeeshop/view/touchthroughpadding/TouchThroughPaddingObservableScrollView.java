// Stand-in for the maker's coffeeshop view library (not served by any registry): an
// ObservableScrollView whose top padding lets touches through to the views behind it, written
// from the bindings that hold it (the store detail sheet scrolls over the map).
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dralanor.coffeeshop.view.ObservableScrollView;

public class TouchThroughPaddingObservableScrollView extends ObservableScrollView {

    public TouchThroughPaddingObservableScrollView(Context context) {
        super(context);
    }

    public TouchThroughPaddingObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press on the part of the top padding that the content has not scrolled over is not
        // this view's: returning false lets the parent hand it to the views underneath.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getY() < getPaddingTop() - getScrollY()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
