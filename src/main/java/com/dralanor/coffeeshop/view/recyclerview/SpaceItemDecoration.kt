/*
 * Adds a fixed-size gap between items of a LinearLayoutManager list, on the top or left edge of
 * each item the predicate selects by the previous adapter position, with optional gaps before the
 * first and after the last item.
 */
package com.dralanor.coffeeshop.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration @JvmOverloads constructor(
    private val space: Int,
    private val addSpaceBeforeFirstItem: Boolean = DEFAULT_ADD_SPACE_BEFORE_FIRST_ITEM,
    private val addSpaceAfterLastItem: Boolean = DEFAULT_ADD_SPACE_AFTER_LAST_ITEM,
    private val addDividerAtPositionPredicate: (Int) -> Boolean = DEFAULT_DIVIDER_PREDICATE
) : RecyclerView.ItemDecoration() {
    private fun getOrientation(parent: RecyclerView): Int {
        return if (parent.layoutManager is LinearLayoutManager) {
            (parent.layoutManager as LinearLayoutManager).orientation
        } else {
            // Any other layout manager, or none, makes every offset request throw.
            throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager.")
        }
    }

    private fun getTotalItemCount(parent: RecyclerView): Int {
        val adapter = parent.adapter
        return if (adapter != null) adapter.itemCount else 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (space <= 0) {
            return
        }

        val orientation = getOrientation(parent)

        // Layout position decides whether this is the first item, while the adapter position feeds
        // the predicate and the last-item check.
        val itemPosition = parent.getChildLayoutPosition(view)
        val itemAdapterPosition = parent.getChildAdapterPosition(view)

        // && binds tighter than ||, so the first item gets the gap only when
        // addSpaceBeforeFirstItem is set, and item n gets it when the predicate accepts n - 1;
        // with the default predicate every item but the first does.
        if (addSpaceBeforeFirstItem && itemPosition < 1 || itemPosition >= 1 && addDividerAtPositionPredicate(itemAdapterPosition - 1)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = space
            } else {
                outRect.left = space
            }
        }
        if (addSpaceAfterLastItem && itemAdapterPosition == getTotalItemCount(parent) - 1) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = space
            } else {
                outRect.right = space
            }
        }
    }

    companion object {
        private const val DEFAULT_ADD_SPACE_BEFORE_FIRST_ITEM = false
        private const val DEFAULT_ADD_SPACE_AFTER_LAST_ITEM = false
        private val DEFAULT_DIVIDER_PREDICATE: (Int) -> Boolean = { true }
    }
}
