/*
 * Shows a full-screen loading state: a 64dp spinner centered in a box that fills the available
 * space, drawn in the theme's primary color over a faint track of the same color.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.theme.Primary

@Composable
fun GenericLoadingView() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The semantics block marks progress as indeterminate, so accessibility services report
        // ongoing loading rather than a percentage; the track uses the primary color at 10% alpha.
        CircularProgressIndicator(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center)
                .semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate },
            color = Color.Primary,
            trackColor = Color.Primary.copy(alpha = 0.1f)
        )
    }
}
