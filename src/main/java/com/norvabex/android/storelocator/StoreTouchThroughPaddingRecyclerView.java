package com.norvabex.android.storelocator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The store list that scrolls over the map: its top padding, and the row that
 * setChildToIgnoreTouches names (the faded list header), let presses through to the map behind.
 */
public class StoreTouchThroughPaddingRecyclerView extends RecyclerView {
    private int childToIgnoreTouches = 0;

    public StoreTouchThroughPaddingRecyclerView(Context context) {
        super(context);
    }

    public StoreTouchThroughPaddingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTouchThroughPaddingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Presses above the top of the row at adapter position {@code index} pass through (0: the header row, 1: the first store). */
    public void setChildToIgnoreTouches(int index) {
        this.childToIgnoreTouches = index;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            final ViewHolder holder = findViewHolderForAdapterPosition(childToIgnoreTouches);
            final View child = holder != null ? holder.itemView : null;
            final float top = child != null ? child.getTop() : getPaddingTop();
            // Returning false lets the parent hand the press to the map underneath.
            if (event.getY() < top) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
