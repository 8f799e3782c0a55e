/*
 * Shows the offer conditions for an OfferConditionsViewModel in a modal bottom sheet. The public
 * entry composes the sheet inside ObserveAppearance and then AppTheme, so the sheet content is
 * built inside both wrappers. The sheet has no half-open stop, and a dismiss request is passed to
 * the view model's navigationDelegate. The sheet body is a title row with an optional right
 * button, then a divider, then a scrolling area with an optional remote image above the modalities
 * text.
 */
package app.myoffers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.ObserveAppearance
import app.compose.utils.SpacerVertical
import app.compose.utils.topRoundedCornerShape
import app.myoffers3.OfferConditionsViewModel
import app.theme.AppTheme
import app.theme.Regular
import app.theme.TextPrimary
import app.theme.TextSize
import app.theme.ThemeTokens
import ui.components.ToolbarButton
import ui.pilot.PilotRemoteImage

/**
 * Public entry point: the sheet is composed only as the content lambda of ObserveAppearance, which
 * is given the same view model.
 */
@Composable
fun renderOfferConditionsView(viewModel: OfferConditionsViewModel) {
    ObserveAppearance(viewModel) {
        OfferConditionsSheet(viewModel)
    }
}

/**
 * Wraps the sheet in AppTheme, so the ThemeTokens typography and theme colors used further down
 * are read inside that theme.
 */
@Composable
private fun OfferConditionsSheet(viewModel: OfferConditionsViewModel) {
    AppTheme {
        OfferConditionsSheetContent(viewModel)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OfferConditionsSheetContent(viewModel: OfferConditionsViewModel) {
    // With skipPartiallyExpanded set to true the sheet has no half-expanded stop, so it is either
    // fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // A scrim tap or a swipe down only calls closeConditionsSheet, and this code never hides
        // sheetState itself. The inset paddings keep the sheet clear of the status and navigation
        // bars.
        ModalBottomSheet(
            sheetState = sheetState,
            onDismissRequest = { closeConditionsSheet(viewModel) },
            modifier = Modifier.navigationBarsPadding().statusBarsPadding(),
            shape = topRoundedCornerShape(16.dp),
            containerColor = Color.White,
            content = {
                ModalSheetContent(
                    viewModel = viewModel
                )
            }
        )
    }
}

/**
 * The safe call means close is skipped when no navigationDelegate is set.
 */
private fun closeConditionsSheet(viewModel: OfferConditionsViewModel) {
    viewModel.navigationDelegate?.close()
}

/**
 * It is declared on ColumnScope because ModalBottomSheet gives its content lambda that receiver,
 * but it lays out its children in a Column of its own.
 */
@Composable
private fun ColumnScope.ModalSheetContent(
    viewModel: OfferConditionsViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        SpacerVertical(16.dp)

        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title is collected as Compose state, so the Text recomposes on each new title,
            // and collection pauses while the lifecycle is below STARTED.
            val sheetTitle by viewModel.toolbar.title.collectAsStateWithLifecycle()
            // The 40.dp padding is applied on both sides, so the title stays centered and does not
            // run under the 24.dp button aligned at CenterEnd.
            Text(
                text = sheetTitle,
                modifier = Modifier.padding(horizontal = 40.dp),
                color = Color.TextPrimary,
                textAlign = TextAlign.Center,
                style = ThemeTokens.currentTypography.headingStyle(
                    TextSize.XLarge,
                    FontWeight.Bold
                )
            )

            // When the toolbar's right button is null, no button is drawn and the title layout is unchanged.
            viewModel.toolbar.rightButton?.let { buttonComposable ->
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    // The button object comes from the toolbar unchanged; only the icon size is
                    // fixed here, at 24.dp.
                    ToolbarButton(
                        button = buttonComposable,
                        iconSize = 24.dp
                    )
                }
            }
        }

        // Gives 12.dp above and 16.dp below a divider inset 16.dp from each side, between the
        // title row and the scrolling body.
        SpacerVertical(12.dp)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        SpacerVertical(16.dp)

        // Only this inner column scrolls, so long conditions text scrolls while the title row
        // stays in place. rememberScrollState keeps the offset across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // No image is drawn when content is null. Padding comes before clip, so the rounded
            // corners fall on the inset image edges.
            viewModel.content?.let { comp ->
                PilotRemoteImage(
                    pilotRemoteImage = comp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.FillWidth
                )
            }

            // The modalities text is drawn even when content is null, and it then sits directly
            // under the divider spacing.
            Text(
                text = viewModel.modalities,
                modifier = Modifier.padding(16.dp),
                color = Color.TextPrimary,
                style = ThemeTokens.currentTypography.headingStyle(
                    TextSize.Large,
                    FontWeight.Regular
                )
            )
        }
    }

}
