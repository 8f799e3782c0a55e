package com.norvabex.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.shimmer.ShimmerFrameLayout

import com.norvabex.android.R

/**
 * Rectangular loading placeholder that shows a shimmer animation.
 *
 * Inflates a layout holding a [ShimmerFrameLayout] and a [View].
 *
 * Usage in XML:
 * ```xml
 * <com.norvabex.android.common.view.ShimmerBoxView
 *     android:layout_width="120dp"
 *     android:layout_height="32dp" />
 * ```
 */
class ShimmerBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shimmerFrameLayout: ShimmerFrameLayout
    private val shimmerView: View

    init {
        // Inflates with this view as the parent, so the layout's views become its children.
        View.inflate(context, R.layout.view_shimmer_box, this)
        // view_shimmer_box must contain both ids looked up here.
        shimmerFrameLayout = findViewById(R.id.shimmer_frame_layout)
        shimmerView = findViewById(R.id.shimmer_view)
    }
}
