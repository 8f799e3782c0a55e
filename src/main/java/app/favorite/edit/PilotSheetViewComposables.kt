/*
 * Holds two reusable composable pieces for the pilot sheet. The private content lambda takes a
 * preview view-model factory, builds a no-results view model from it, and renders PilotSheetView
 * centered in a white, full-width box. The public button lambda draws a title centered and padded
 * inside a Box, in Merlot, using small medium-weight theme typography.
 */
package app.favorite.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import preview.PreviewViewModelFactory as ViewModelFactory
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Merlot

internal object PilotSheetViewComposables {
    /**
     * Keeps pilotSheetContent as a value so it can be passed wherever a composable that takes the
     * factory is expected.
     */
    private val contentLambda: @Composable (ViewModelFactory) -> Unit = {
        pilotSheetContent(it)
    }

    @Composable
    private fun pilotSheetContent(it: ViewModelFactory) {
        Box(
            modifier =
                Modifier
                    .background(Color.White)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            val noResult = it.createNoResultsViewModel()
            // The close callback is empty, so a close request from this sheet has no effect here.
            PilotSheetView(noResult) {}
        }
    }

    /**
     * As a BoxScope extension it can only be called inside a Box, whose scope provides the align
     * modifier that pilotButton uses.
     */
    val pilotButtonLambda: @Composable BoxScope.(title: String) -> Unit =
        { title: String ->
            pilotButton(title)
        }

    @Composable
    private fun BoxScope.pilotButton(title: String) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(16.dp),
            color = Color.Merlot,
            style =
                ThemeTokens.typography.style(
                    size = TextSize.Small,
                    weight = FontWeight.Medium,
                ),
        )
    }
}
