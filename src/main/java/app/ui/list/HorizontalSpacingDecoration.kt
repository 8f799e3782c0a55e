/*
 * Spaces horizontal list items by giving each item left and right offsets, except on the outer
 * sides of the first and last.
 */
package app.ui.list

class HorizontalSpacingDecoration(context: android.content.Context, horizontalMarginInDp: Int) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    /**
     * horizontalMarginInDp is used as a dimension resource id; getDimension gives pixels,
     * truncated by toInt.
     */
    private val spacingPx = context.getResources().getDimension(horizontalMarginInDp).toInt()

    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // With 3 items, item 0 gets only a right offset, item 1 both, and item 2 only a left one,
        // so neighbours sit 2 × spacingPx apart.
        if (position > 0) {
            outRect.left = spacingPx
        }
        if (position < itemCount - 1) {
            outRect.right = spacingPx
        }
    }
}
