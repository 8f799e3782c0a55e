/*
 * Draws a themed modal dialog for a ProductViewData: a white rounded card with a round icon badge
 * straddling its top edge. The card holds the title, the message, an optional tappable rich-text
 * rules block and a row of buttons. PilotDialogView builds the frame and badge, DialogContent
 * stacks the text top to bottom, and ButtonsView places an optional cancel button beside the
 * primary loading button. Taps on the rules text run that button's action. Dismissal is left to
 * the caller through onDismiss.
 */
package app.ui.giftcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import compose.clickableWithRipple
import app.compose.utils.SpacerVertical
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Merlot
import app.theme.Neutrals200
import app.theme.Neutrals300
import buttons.ButtonModel
import ui.components.PilotLoadingButton
import com.norvabex.mobile.common.viewmodels.shared.ProductViewData
import richtext.RichText

/**
 * The cancel button appears only when cancelButton is non-null, while the primary button is always
 * shown, so a null cancelButton gives a single-button row.
 */
@Composable
private fun ButtonsView(
    viewModel: ProductViewData<*>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip precedes background so the grey fill takes the clipped shape: CircleShape on a 128
        // by 48 dp box gives a pill with 24 dp rounded ends.
        viewModel.cancelButton?.let { cancelButton -> PilotButton(
            pilotButton = cancelButton,
            modifier = Modifier
                .clip(CircleShape)
                .width(width = 128.dp)
                .height(height = 48.dp)
                .background(Color.Neutrals300),
            content = { label -> Text(text = label, modifier = Modifier.align(Alignment.Center)) },
        ) }

        // Same 128 by 48 dp pill as the cancel button, with white text on a Merlot background when
        // enabled.
        PilotLoadingButton(
            pilotButton = viewModel.primaryButton,
            modifier = Modifier
                .clip(CircleShape)
                .height(48.dp)
                .width(128.dp),
            contentModifier = Modifier.padding(horizontal = 4.dp, vertical = 16.dp),
            textStyle = ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Normal),
            textColor = Color.White,
            enabledBackgroundColor = Color.Merlot
        )
    }
}

@Composable
private fun DialogContent(
    viewModel: ProductViewData<*>
) {
    // This 24 dp top padding adds to the card's own 24 dp padding, so the title starts 48 dp below
    // the card edge, clear of the badge that reaches 28 dp into the card.
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = viewModel.title,
            color = Color.Merlot,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Normal)
        )

        SpacerVertical(16.dp)

        Text(
            text = viewModel.message,
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Normal)
        )

        // Rendered only when rulesText is set; its content is collected only while the lifecycle
        // is at least started, and each new value recomposes the rich text.
        viewModel.rulesText?.let { actionButton ->
            val state by actionButton.content.collectAsStateWithLifecycle()
            SpacerVertical(4.dp)

            // Order matters: clip comes first so drawing and clicks, ripple included, stay inside
            // the 16 dp rounded corners, and padding comes after the click so the padded area is
            // tappable too.
            val modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .clickableWithRipple { invokeAction(actionButton) }
                .padding(16.dp)

            RichText(
                content = state,
                modifier = modifier,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Normal)
            )
        }

        SpacerVertical(16.dp)
        ButtonsView(viewModel)
    }
}

/**
 * Runs the action of whichever ButtonModel is passed; DialogContent calls it with rulesText on
 * each tap.
 */
private fun invokeAction(
    actionButton: ButtonModel<*>,
) {
    actionButton.action.invoke()
}

@Composable
fun PilotDialogView(
    viewModel: ProductViewData<*>,
    onDismiss: () -> Unit
) {
    // One size drives the badge: it is lifted by half its 56 dp diameter, 28 dp, and its icon is
    // drawn at 28 dp.
    val circleDiameter = 56.dp

    AppTheme {
        Dialog(onDismissRequest = onDismiss) {
            // Both children align to the top centre and the badge is declared second, so it draws
            // over the card; offset moves it without changing layout size, so the outer box is
            // sized by the card alone and the badge's upper half sits above it.
            Box(
                contentAlignment = Alignment.TopCenter,
            ) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .padding(24.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    DialogContent(viewModel)
                }

                Box(
                    modifier = Modifier
                        .offset(y = -(circleDiameter / 2))
                        .clip(CircleShape)
                        .background(Color.Neutrals200)
                        .size(circleDiameter),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is picked from dialogStyle and tinted white over the grey circle; a
                    // null contentDescription marks it as decorative for accessibility services.
                    Image(
                        painter = rememberIconPainter(viewModel.dialogStyle),
                        contentDescription = null,
                        modifier = Modifier.size(circleDiameter / 2),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}
