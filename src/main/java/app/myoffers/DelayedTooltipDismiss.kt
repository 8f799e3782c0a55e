/*
 * Suspending callback that waits 300 ms, then dismisses the Material 3 tooltip and afterwards the
 * balloon window.
 */
package app.myoffers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
class DelayedTooltipDismiss(
    private val label: TooltipState,
    private val balloonState: BalloonWindow
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the calling coroutine is cancelled during this wait, neither dismissal runs.
        delay(300L)
        label.dismiss()
        balloonState.dismiss()
    }
}
