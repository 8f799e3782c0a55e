/*
 * Reserves space after each child and paints the theme's listDivider drawable into it: under each
 * item for vertical lists, at the right edge for horizontal ones. The constructor reads the
 * drawable and checks the orientation. The orientation then picks both the offset in
 * getItemOffsets and the routine in onDraw. One Rect holds each child's decorated bounds and is
 * shared with subclasses through tempBounds, and subclasses can replace drawVertical.
 */
package app.ui.list

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws a divider after the items, vertically or horizontally.
 */
open class DividerItemDecoration(context: android.content.Context, orientation: Int) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    /**
     * Null when the theme has no listDivider; then no space is reserved and nothing is drawn.
     */
    var drawable: android.graphics.drawable.Drawable? = null
    private var orientation = 0
    private var drawLastDivider = true
    /**
     * Pixels trimmed from both ends of vertical dividers; horizontal dividers ignore it.
     */
    var inset = 0
    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    var isDrawLastDivider: Boolean
        get() = drawLastDivider
        set(value) {
            drawLastDivider = value
        }

    init {

        val attributes = context.obtainStyledAttributes(ATTRS)
        drawable = attributes.getDrawable(0)
        attributes.recycle()
        // Here orientation is the constructor argument, not the field; any value but HORIZONTAL or
        // VERTICAL throws IllegalArgumentException.
        setOrientation(orientation)
    }

    private fun drawHorizontal(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView) {
        c.save()
        val top: Int
        val bottom: Int
        // With clipToPadding, the divider spans only the padded area and the canvas is clipped to
        // it; otherwise it spans the full height.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            // The right edge follows the child's translation, so the divider moves with item
            // animations; it reaches left by the drawable's intrinsic width, into the reserved
            // offset.
            val right = bounds.right + child.translationX.roundToInt()
            drawable?.let {
                val left = right - it.intrinsicWidth
                with(it) {
                    setBounds(left, top, right, bottom)
                    draw(c)
                }
            }

        }
        c.restore()
    }

    /**
     * This one Rect is overwritten for each child on every draw pass.
     */
    private val bounds = Rect()
    protected val tempBounds get() = bounds

    private fun setOrientation(orientation: Int) {
        require(!(orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL)) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }

    open fun drawVertical(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView) {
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

        // Omits the divider of the adapter's last item when drawLastDivider is false. Other
        // attached children always get a divider.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (!drawLastDivider && parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Example: decorated bottom 480 and translationY 3.6 give 484, so a 2 px drawable
            // spans 482 to 484, inside the bottom offset.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            drawable?.let {
                val top = bottom - it.intrinsicHeight
                with(it) {
                    setBounds(left + inset, top, right - inset, bottom)
                    draw(c)
                }
            }

        }
        c.restore()
    }

    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // Space is reserved for every item, the last included, whatever isDrawLastDivider is
            // set to.
            outRect.set(0, 0, 0, drawable?.intrinsicHeight ?: 0)
        } else {
            outRect.set(0, 0, drawable?.intrinsicWidth ?: 0, 0)
        }
    }

    override fun onDraw(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        // Nothing is drawn until the list has a layout manager.
        parent.layoutManager?.run {
            if (orientation == RecyclerView.VERTICAL) {
                drawVertical(c, parent)
            } else {
                drawHorizontal(c, parent)
            }
        }
    }
}
