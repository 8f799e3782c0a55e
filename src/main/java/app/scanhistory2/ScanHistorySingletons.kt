package app.scanhistory2

import androidx.compose.runtime.Composable
import g0.h3_2

/**
 * Holds one shared no-op slot lambda, so callers reuse a single instance.
 */
object ScanHistorySingletons {

    // Slot content that renders nothing
    val scanHistoryLambda: @Composable (h3_2) -> Unit =
        @Composable { }
}
