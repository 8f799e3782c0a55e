/*
 * Holds a shared composable slot, taking PaddingValues, that draws nothing.
 */
package app.scanhistory2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

object ScanHistorySingletons {

    // Slot content that renders nothing
    val scanHistoryLambda: @Composable (PaddingValues) -> Unit =
        @Composable { }
}
