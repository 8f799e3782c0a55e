/*
 * Extension functions that return ValueAnimators resizing a view by rewriting its layout params on
 * every frame; the caller configures and starts them.
 */
package view.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Starts from measuredHeight, which is 0 before the view is first measured; the animator is
 * returned unstarted.
 */
fun View.animateHeight(targetHeight: Int): ValueAnimator =
    ValueAnimator.ofInt(measuredHeight, targetHeight).apply {
        addUpdateListener { updateHeight(this@animateHeight, it) }
    }

private fun updateHeight(view: View, valueAnimator: ValueAnimator) {
    val layoutParams: ViewGroup.LayoutParams = view.layoutParams
    // The cast holds because ofInt only emits Int values; requestLayout is needed because changing
    // params alone does not trigger a new layout pass.
    layoutParams.height = valueAnimator.animatedValue as Int
    view.requestLayout()
}

fun View.animateWidth(targetWidth: Int): ValueAnimator =
    ValueAnimator.ofInt(measuredWidth, targetWidth).apply {
        addUpdateListener { updateWidth(this@animateWidth, it) }
    }

private fun updateWidth(view: View, valueAnimator: ValueAnimator) {
    val layoutParams: ViewGroup.LayoutParams = view.layoutParams
    layoutParams.width = valueAnimator.animatedValue as Int
    view.requestLayout()
}
