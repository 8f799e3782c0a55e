/*
 * Holds composable lambdas for a pilot dialog. pilotButtonLambda draws a button label centered in
 * the caller's Box in large black heading type. dialogEmptyLambda fills its space and centers a
 * PilotDialogView whose view model comes from the passed factory.
 */
package app.ui.giftcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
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

object PilotDialogComposables {

    /**
     * The BoxScope receiver is what makes align available; callers must invoke this inside a Box.
     */
    val pilotButtonLambda: @Composable BoxScope.(String) -> Unit = { content ->
        Text(
            text = content,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 16.dp)
                .align(Alignment.Center),
            color = Color.Black,
            style = ThemeTokens.typography.heading(TextSize.Large, FontWeight.Normal),
        )
    }

    private val dialogEmptyLambda: @Composable (ViewModelFactory) -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // onDismiss is an empty lambda, so dismissing changes nothing here.
            PilotDialogView(
                viewModel = it.createStoreDetailsViewModel(),
                onDismiss = {},
            )
        }
    }
}
