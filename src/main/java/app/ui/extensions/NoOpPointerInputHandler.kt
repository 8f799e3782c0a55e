package app.ui.extensions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object NoOpPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Tap detection with an empty callback consumes the taps without acting on them.
        detectTapGestures(
            onTap = ::ignorePointerEvent
        )
    }

    private fun ignorePointerEvent(event: Offset) = Unit
}
