/*
 * Draws a status banner whose background, border and icon tint all come from the banner's style,
 * followed by a row holding an icon and a title and then an optional share button.
 */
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
import app.theme.Bordeaux200
import app.theme.Bordeaux300
import app.theme.Bordeaux400
import app.theme.Neutrals100
import app.theme.Neutrals200
import app.theme.Neutrals900
import app.theme.Shades700
import favorite.detail.ListItem

@Composable
fun SharedStatusBanner(
    content: ListItem.SharedStatusBanner,
    modifier: Modifier = Modifier,
) {
    // Each of these three whens is used as a value, so it must cover every Style, and adding a
    // style will not compile until all three handle it.
    val background = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.Neutrals100
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.Bordeaux200
    }
    val border = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.Neutrals200
        // Half alpha lets the public border blend with its fill.
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.Bordeaux300.copy(alpha = 0.5f)
    }
    val foreground = when (content.style) {
        ListItem.SharedStatusBanner.Style.PRIVATE -> Color.Neutrals900
        ListItem.SharedStatusBanner.Style.PUBLIC -> Color.Bordeaux400
    }

    // The caller's modifier is applied first, so the border and the 16dp padding sit inside any
    // size it sets.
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

            // The title's colour is fixed, unlike the icon's tint, so it looks the same in both
            // styles.
            Text(
                modifier = Modifier.weight(1f),
                text = content.title,
                color = Color.Shades700,
                style = ThemeTokens.typography.bodyStyle(
                    TextSize.Large,
                    FontWeight.Medium
                )
            )
        }

        // The button and its spacer are drawn only when shareButton is non-null.
        content.shareButton
            ?.let { button ->
                SpacerHorizontal(8.dp)

                PilotButton(
                    pilotButton = button,
                ) {
                }
            }
    }
}
