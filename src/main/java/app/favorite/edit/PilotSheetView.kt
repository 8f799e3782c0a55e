/*
 * Shows a modal bottom sheet built from a shared view model: a title, a cancel control and a
 * column of action buttons. PilotSheetView wraps the sheet in the app theme and passes dismissal
 * back to the caller. SheetContent stacks the header, a divider and one SheetButton per entry in
 * viewModel.buttons. SheetHeader puts the title beside the cancel control. Each SheetButton
 * follows its own enabled flow and dims its icon and text together while disabled.
 */
package app.favorite.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.PilotSheetViewModel as BaseViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.resources5.ImageResource
import app.ui.giftcard.ThemedDivider as AppDivider
import tags.AvailabilityTag
import buttons.ButtonModel
import app.theme.AppTheme
import app.theme.Emphasis
import app.theme.Merlot
import app.theme.TextSize
import app.theme.ThemeTokens

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <ND : ErrorViewState> PilotSheetView(viewModel: BaseViewModel<ND>, onDismiss: () -> Unit) {
    AppTheme {
        // The state is remembered, so the sheet's expansion and drag position survive
        // recomposition rather than resetting each frame.
        val sheetState = rememberModalBottomSheetState()
        // Visibility flag, cleared before the dismiss callback runs
        var isVisible by remember { mutableStateOf(true) }

        Box(modifier = Modifier.fillMaxSize()) {
            // Swiping the sheet down, tapping the scrim or pressing back all arrive here as one
            // dismiss request.
            ModalBottomSheet(
                onDismissRequest = {
                    isVisible = false
                    onDismiss()
                },
                sheetState = sheetState,
                containerColor = Color.White,
            ) {
                // The same view model instance is passed through to the header and buttons, so all
                // of them read one source.
                SheetContent(viewModel)
            }
        }
    }
}

@Composable
private fun SheetButton(button: ButtonModel<AvailabilityTag>) {
    // Collecting the flow as state subscribes this button alone, so an emission recomposes only
    // the affected button.
    val enabled by button.isEnabled.collectAsState()
    // A disabled button is drawn at half opacity, for example black text at alpha 0.5, while an
    // enabled one stays at 1f. The same value tints the icon, so both fade together.
    val alpha = when (enabled) {
        true -> 1f
        false -> 0.5f
    }
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        content = { content ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is optional. With no icon or no image, the Row holds only the text, and
                // spacedBy adds no gap.
                val image = content.icon?.image
                if (image != null) {
                    Image(
                        painter = rememberIconPainter(image),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.Merlot.copy(alpha = alpha)),
                    )
                }
                // Long labels wrap to at most two lines and are then cut with an ellipsis, so a
                // button's height stays bounded.
                Text(
                    text = content.text,
                    color = Color.Black.copy(alpha = alpha),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ThemeTokens.typography.bodyStyle(TextSize.XLarge, FontWeight.Emphasis),
                )
            }
        },
    )
}

@Composable
private fun <ND : ErrorViewState> SheetContent(viewModel: BaseViewModel<ND>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The divider separates the header from the actions. An empty buttons list leaves just the
        // header and divider above the 24dp bottom padding.
        SheetHeader(viewModel)
        AppDivider(modifier = Modifier.fillMaxWidth())
        // Buttons are drawn in list order, each full width.
        viewModel.buttons.forEach { button ->
            SheetButton(button)
        }
    }
}

@Composable
private fun <ND : ErrorViewState> SheetHeader(viewModel: BaseViewModel<ND>) {
    // SpaceBetween pins the title to the start and the cancel control to the end. Top alignment
    // keeps the icon at the top edge while the title sits 16dp lower.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // A long title is not limited to one line here, so it can grow taller than the close icon
        // beside it.
        Text(
            text = viewModel.title,
            modifier = Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Start,
            style = ThemeTokens.typography.titleStyle(TextSize.Medium, FontWeight.Bold),
        )
        // The header button is the sheet's cancel: only a close icon is drawn, its text is what a
        // screen reader says of it.
        PilotButton(
            pilotButton = viewModel.cancelButton,
            modifier = Modifier.clip(RoundedCornerShape(4.dp)),
            content = { content ->
                Image(painter = rememberIconPainter(ImageResource.Close), contentDescription = content)
            },
        )
    }
}
