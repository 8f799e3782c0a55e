package search.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerHorizontal
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.getBordeaux200
import app.theme.getBordeaux300
import app.theme.getBordeaux400
import app.theme.getNeutrals100
import app.theme.getNeutrals200
import app.theme.getNeutrals900
import app.theme.getShades700
import favorite.detail.ListItem

/**
 * Shows whether a shared list is private or public. Style picks the background, border and icon
 * tint; the title colour is the same for both.
 */
@Composable
fun SharedStatusBanner(
    content: ListItem.SharedStatusBanner,
    modifier: Modifier = Modifier,
) {
    // Each when is an expression over the Style enum, so a new style won't compile until it has a
    // colour in all three.
    val background = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.getNeutrals100()
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.getBordeaux200()
    }
    val border = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.getNeutrals200()
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.getBordeaux300().copy(alpha = 0.5f)
    }
    val foreground = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.getNeutrals900()
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.getBordeaux400()
    }

    // border follows background so the outline is drawn over the fill; padding comes last so the
    // content sits inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .border(width = 1.dp, border)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = rememberIconPainter(content.icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(foreground),
            )

            SpacerHorizontal(8.dp)

            Text(
                modifier = Modifier.weight(1f),
                text = content.title,
                color = Color.getShades700(),
                style = ThemeTokens.typography.bodyStyle(
                    TextSize.Large,
                    FontWeight.Medium
                )
            )
        }

        // The share button appears only when a model is present; a null model adds neither the
        // button nor its spacer.
        content.shareButton
            ?.let { button ->
                SpacerHorizontal(8.dp)

                PilotButton(
                    model = button,
                ) {
                }
            }
    }
}
