/*
 * Exposes the setViewHidden extension as a static call for callers that can't use extensions.
 */
package app.ui.binding

import android.view.View
import ui.visibility.setViewHidden

object ViewVisibilityBinder {
    @JvmStatic
    fun setViewHidden(view: View, hidden: Boolean) = view.setViewHidden(hidden)
}
