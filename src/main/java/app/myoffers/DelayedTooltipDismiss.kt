package app.myoffers

import app.tooltip.TooltipState
import com.skydoves.balloon.compose.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedTooltipDismiss(
    private val label: TooltipState,
    private val balloonState: u_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 300 ms first; if cancelled during the wait, neither dismiss call runs.
        delay(300L)
        label.dismiss()
        balloonState.a()
    }
}
