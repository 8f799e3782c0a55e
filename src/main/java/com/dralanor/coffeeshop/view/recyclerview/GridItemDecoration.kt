package com.dralanor.coffeeshop.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Each item's left and right offsets sum to the same amount, so all columns get equal width.
 */
class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeHorizontalEdges: Boolean = false,
    private val includeVerticalEdges: Boolean = false,
    private val oddLastItemIsSpread: Boolean = false,
    private val verticalSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    /**
     * With spanCount 3 and spacing 30, the left/right pairs are 0/20, 10/10 and 20/0, giving 30
     * between columns and nothing at the edges.
     */
    private fun setHorizontalOffsetsWithoutEdge(outRect: Rect, column: Int) {
        // Left offset is column * spacing / spanCount
        outRect.left = column * spacing / spanCount

        // Right offset is spacing - (column + 1) * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }

    private fun setVerticalOffsetsWithoutEdge(outRect: Rect, position: Int) {
        // Rows after the first get a top gap; the first row has none.
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        val adapter = parent.adapter
        val totalItemCount = adapter?.let {
            adapter.itemCount
        } ?: 0

        if (includeHorizontalEdges || includeVerticalEdges) {
            if (includeHorizontalEdges) {
                // With spanCount 3 and spacing 30, the pairs are 30/10, 20/20 and 10/30, giving 30
                // at the edges and between columns.
                outRect.left = spacing - column * spacing / spanCount

                // Only a last item alone in column 0 mirrors its left offset.
                outRect.right = if (oddLastItemIsSpread && column == 0 && position == totalItemCount - 1) {
                    // Apply the last right on the odd item, to ensure full width for an item even if it is not centered
                    outRect.left
                } else {
                    (column + 1) * spacing / spanCount
                }
            } else {
                setHorizontalOffsetsWithoutEdge(outRect, column)
            }

            if (includeVerticalEdges) {
                // The first row also gets the top edge.
                if (position < spanCount) {
                    outRect.top = verticalSpacing
                }

                // Set bottom inset even for bottom row, to enforce equality with item offset on the top
                outRect.bottom = verticalSpacing
            } else {
                setVerticalOffsetsWithoutEdge(outRect, position)
            }
        } else {
            setHorizontalOffsetsWithoutEdge(outRect, column)

            setVerticalOffsetsWithoutEdge(outRect, position)
        }
    }
}
