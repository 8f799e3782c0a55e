/*
 * Sets one alpha on each view of a list; an empty list changes nothing.
 */
package storelocator2

import android.view.View

internal fun List<View>.setAlphaForAll(alpha: Float) {
    forEach { view ->
        view.alpha = alpha
    }
}
