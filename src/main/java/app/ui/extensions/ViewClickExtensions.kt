/*
 * Debounced click listeners: one listener object is shared by every view in the list, so its
 * lastClickTime is shared too, and a click on any of them blocks clicks on all for debounceTime
 * milliseconds. A null action clears the listeners.
 */
package app.ui.extensions

import android.os.SystemClock
import android.view.View

fun View.setOnClickDebounced(
    debounceTime: Long = 500,
    action: ((View) -> Unit)?
) {
    listOf(this)
        .setOnClickDebouncedAll(debounceTime, action)
}

fun List<View>.setOnClickDebouncedAll(
    debounceTime: Long,
    action: ((View) -> Unit)?
) {
    val listener = action?.let {
        object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // lastClickTime starts at 0, so the first click passes once elapsedRealtime has
                // reached debounceTime; with 500, a click 300 ms after the last one is dropped.
                if ((SystemClock.elapsedRealtime() - lastClickTime < debounceTime)) return
                it(v)
                // The time is taken after the action returns, so the blocking window starts when
                // the action finishes.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    forEach { it.setOnClickListener(listener) }
}
