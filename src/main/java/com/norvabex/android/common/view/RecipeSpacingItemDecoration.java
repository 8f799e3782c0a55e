/*
 * Adds spacing around grid items, treating adapter position 0 as a header that gets side spacing
 * but no top gap. Later items are assigned columns counted from position 1.
 */
package com.norvabex.android.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecipeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public RecipeSpacingItemDecoration(int spanCount, int sizeId) {
        this.spanCount = spanCount ;
        this.spacing = sizeId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = (position - 1) % spanCount;

        if (position == 0){ // no top for header
            outRect.top = 0;
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.top = spacing;

            // Splits the gap between neighbours so that every column gets the same total offset.
            // Example: with spanCount 2 and spacing 16, column 0 gets left 16 and right 8, and
            // column 1 gets left 8 and right 16.
            int otherSpacing = spacing - ((column + 1) * spacing / spanCount);

            if (0 == column) {
                outRect.left = spacing;
                outRect.right = spacing - otherSpacing;
            } else {
                outRect.left = spacing - (column * spacing / spanCount);
                outRect.right = spacing - otherSpacing;
            }
        }
    }
}
