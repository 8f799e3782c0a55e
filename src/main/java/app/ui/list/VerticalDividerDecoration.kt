/*
 * Variant of DividerItemDecoration whose vertical divider is drawn only between two consecutive
 * adapter items that both have view type 0. For each attached child it reads the view type of that
 * item and of the item after it. It then draws with the same span, clipping and inset as the base
 * class. Offsets still come from the base getItemOffsets, so space is reserved even where no line
 * is drawn, and horizontal lists use the base drawing.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class VerticalDividerDecoration(context: android.content.Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    override fun drawVertical(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView) {
        c.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        // When isDrawLastDivider is false, the last attached child by index is left out, not the
        // adapter's last item: 5 children give indices 0 to 3. coerceAtLeast keeps an empty list
        // at 0.
        val childCount = (parent.childCount - if (!isDrawLastDivider) 1 else 0).coerceAtLeast(0)
        for (i in 0 until childCount) {
            parent.getChildAt(i)?.let { child ->
                parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        parent.adapter?.getItemViewType(position)?.let { viewType ->
                            // View type of the next adapter item, -1 when there is none
                            val itemAfter = if (position + 1 < (parent.adapter?.itemCount ?: 0)) {
                                parent.adapter?.getItemViewType(position + 1)
                            } else {
                                -1
                            }
                            // Example: types [0, 0, 1] draw a line under item 0 only, since item 1
                            // is followed by type 1 and item 2 by -1.
                            if (viewType == 0
                                && itemAfter == 0) {
                                parent.getDecoratedBoundsWithMargins(child, tempBounds)
                                val bounds = tempBounds
                                // The bottom follows the child's translation, and the line reaches
                                // up by the drawable's intrinsic height.
                                val bottom: kotlin.Int = bounds?.bottom?.plus(child.translationY.roundToInt()) ?: 0
                                drawable?.let {
                                    val top = bottom - it.intrinsicHeight
                                    with(it) {
                                        setBounds(left + inset, top, right - inset, bottom)
                                        draw(c)
                                    }
                                }
                            }
                        }

                    }
            }

        }
        c.restore()
    }
}
