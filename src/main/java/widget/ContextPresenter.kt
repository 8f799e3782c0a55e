/*
 * A presenter holding a Context, with onStart and onStop methods that return Unit without doing
 * anything.
 */
package widget

import android.content.Context

class ContextPresenter(
    private var context: Context,
) {
    fun onStart() = Unit
    fun onStop() = Unit
}
