package app.imagemapping

import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment

/**
 * Screens that are shown again after being hidden (the main sections swap by hide and show) are
 * announced to accessibility services, so a screen reader moves on to the content now on screen.
 */
object ImageMapping {
    @JvmStatic
    fun onFragmentVisible(fragment: Fragment) {
        // A fragment without a view (not created yet, or already destroyed) has nothing to announce.
        fragment.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
    }
}
