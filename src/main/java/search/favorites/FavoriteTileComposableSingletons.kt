/*
 * Holds one composable lambda that draws a 24dp-wide spacer, built once so callers can reuse the
 * same instance.
 */
package search.favorites

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FavoriteTileComposableSingletons {

    val widthSpacer: @Composable () -> Unit = @Composable {
        Spacer(
            modifier = Modifier.width(24.dp)
        )
    }
}
