/*
 * View helpers that show or hide a view either at once or by fading its alpha, ending as VISIBLE
 * or GONE.
 */
package ui.visibility

import android.view.View

fun View.setViewHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

fun View.setVisibilityAnimated(visible: Boolean) {
    // Skip when already at the target; a visible view below full alpha still animates.
    if (visibility == View.VISIBLE && visible && alpha == 1f) {
        return
    } else if (visibility != View.VISIBLE && !visible) {
        return
    }

    animate().cancel()
    // A GONE view starts its fade from transparent.
    if (visibility == View.GONE) {
        alpha = 0f
    }
    visibility = View.VISIBLE
    setLayerType(View.LAYER_TYPE_HARDWARE, null)
    animate().alpha(if (visible) 1f else 0f).withEndAction {
        finishVisibilityAnimation(visible)
    }.start()
}

private fun View.finishVisibilityAnimation(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
    setLayerType(View.LAYER_TYPE_NONE, null)
    animate().setListener(null)
}
