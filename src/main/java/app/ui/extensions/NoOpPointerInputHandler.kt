/*
 * Pointer-input block for consumePointerInput that runs tap detection with a callback ignoring the
 * offset, so taps are detected and consumed with no effect.
 */
package app.ui.extensions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A single object keeps the handler instance the same on every call.
 */
internal object NoOpPointerInputHandler : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = ::ignorePointerEvent
        )
    }

    private fun ignorePointerEvent(event: Offset) = Unit
}
