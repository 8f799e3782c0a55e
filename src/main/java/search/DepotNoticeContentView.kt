/*
 * Draws a dismissible notice card from a CardItem.DepotNoticeCard, showing its warning icon,
 * message and close button. noticeContent asks layoutType() for the device type and passes the
 * same modifier and card to either a phone row or a tablet box. Both layouts reuse the private
 * text and close-button helpers, so a style change there applies to both. A preview lambda renders
 * the card from state supplied by a preview factory.
 */
package search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import app.compose.bridge.PilotButton
import app.cards.CardItem
import compose.DeviceType
import compose.layoutType
import icons.IconModel
import preview.PreviewViewModelFactory as ViewModelFactory
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Error100
import buttons.ButtonModel
import androidx.compose.ui.text.font.FontWeight

/**
 * Wraps the card's icon button in PilotButton and centers its image in the button's content area;
 * callers set the size and circular clip.
 */
@Composable
private fun closeButton(modifier: Modifier = Modifier, content: ButtonModel<IconModel>) {
    PilotButton(content, modifier) { buttonContent ->
        Image(
            painter = rememberIconPainter(buttonContent.image),
            contentDescription = buttonContent.contentDescription,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Black text in the theme's large, medium-weight style, shared by both layouts.
 */
@Composable
private fun showMessage(message: String, modifier: Modifier) {
    Text(
        message,
        modifier,
        color = Color.Black,
        style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium)
    )
}

@Composable
private fun phoneContent(modifier: Modifier, content: CardItem.DepotNoticeCard) {
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberIconPainter(content.warningIcon.image),
            contentDescription = content.warningIcon.contentDescription,
            modifier = Modifier.size(16.dp),
        )
        // Weight 1f gives the message all width left after the fixed-size icon and button, so long
        // text wraps instead of pushing the button out; on a 360dp row that is 360 − 32 padding −
        // 16 icon − 36 button − 32 gaps = 244dp.
        showMessage(message = content.message, modifier = Modifier.weight(1f))
        closeButton(
            modifier = Modifier.size(36.dp).clip(CircleShape),
            content = content.closeButton
        )
    }
}

@Composable
private fun tabletContent(modifier: Modifier = Modifier, content: CardItem.DepotNoticeCard) {
    // A Box lets the close button overlay the centered column instead of sitting beside it.
    Box(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = rememberIconPainter(content.warningIcon.image),
                contentDescription = content.warningIcon.contentDescription,
                modifier = Modifier.size(24.dp),
            )
            showMessage(message = content.message, modifier = Modifier)
        }
        // Aligned to the top-end corner of the padded box; the column reserves no width for it.
        closeButton(
            modifier = Modifier.size(36.dp).clip(CircleShape).align(Alignment.TopEnd),
            content = content.closeButton
        )
    }
}

// Phones show the notice in a single row; every other device type uses the tablet layout.
@Composable
fun noticeContent(modifier: Modifier, content: CardItem.DepotNoticeCard) {
    when (layoutType()) {
        DeviceType.PHONE -> phoneContent(modifier, content)
        else -> tabletContent(modifier, content)
    }
}

// Notice shown on the error background, fed by the given factory.
private val depotNoticePreview: @Composable (ViewModelFactory) -> Unit = {
    Box(Modifier.background(Color.Error100)) {
        noticeContent(Modifier, it.createDepotNoticeState())
    }
}
