/*
 * Item decoration that gives each RecyclerView item a left inset of horizontalSpacing pixels,
 * leaving the other sides as the base class sets them.
 */
package app.ixnelix.injection

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(private val horizontalSpacing: Int) : RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = horizontalSpacing
    }
}
