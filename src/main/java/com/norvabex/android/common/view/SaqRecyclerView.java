/*
 * Subclass of RecyclerView with no added behaviour. Its three constructors forward their context,
 * attributes and style unchanged to RecyclerView.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SaqRecyclerView extends RecyclerView {
    public SaqRecyclerView(Context context) {
        super(context);
    }

    public SaqRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaqRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
