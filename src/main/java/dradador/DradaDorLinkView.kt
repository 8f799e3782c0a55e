/*
 * Draws a full-width row for a link card, with the title at the start and the icon at the end; any
 * click comes through the caller's modifier. Both the text and the icon are fixed to black instead
 * of taking a colour from ThemeTokens.
 */
package dradador

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cards.CardItem
import app.compose.bridge.rememberIconPainter
import app.theme.TextSize
import app.theme.ThemeTokens

/**
 * The link tile: its title and, at the row's end, its icon tinted in the title's colour. The tap
 * comes with the modifier that the tile passes in.
 */
@Composable
fun showLink(content: CardItem.DradaDorLinkCard, modifier: Modifier = Modifier) {
    // Clip follows the caller's modifier and comes before padding, so the 16.dp padding lies
    // inside the 4.dp rounded shape.
    Row(
        modifier = modifier.clip(RoundedCornerShape(4.dp)).fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            content.title,
            color = Color.Black,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium)
        )
        // SpaceBetween pushes the icon to the far end however short the title is.
        Icon(
            painter = rememberIconPainter(content.icon.image),
            contentDescription = content.icon.contentDescription,
            tint = Color.Black
        )
    }
}
