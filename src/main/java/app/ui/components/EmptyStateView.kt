/*
 * Lays out an empty or error state as one full-size column centred in both directions, drawing
 * each optional part of the given ErrorContent in a fixed order: image, title, message, then
 * button. Each part sits behind its own null check, so a content with only some fields set yields
 * fewer children. The caller's spacing goes only between the children actually drawn, so missing
 * parts leave no gaps.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import app.theme.TextPrimary
import app.theme.TextSize
import app.theme.ThemeTokens as AppTheme
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import ui.components.PilotLoadingButton

/**
 * An empty or error state, centred: the content's image at the given size, then its title,
 * message and button, [spacing] apart. Parts the content leaves null are not shown.
 */
@Composable
fun EmptyStateView(content: ErrorContent, imageWidth: Dp, imageHeight: Dp, spacing: Dp) {
    // spacedBy with CenterVertically puts the spacing between children and centres the whole group
    // vertically inside the full-size column. The block therefore sits in the middle of the screen
    // rather than at its top, and the 24 dp horizontal padding keeps wrapped text off the edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image takes the caller's width and height through Modifier.size rather than the
        // painter's own size.
        content.image?.let { icon ->
            Image(
                painter = rememberIconPainter(icon.image),
                contentDescription = icon.contentDescription,
                modifier = Modifier.size(imageWidth, imageHeight),
            )
        }
        // The title and message share colour and centred alignment. Only their typography differs:
        // a large bold heading here, a medium normal body below.
        content.titleText?.let {
            Text(
                text = it,
                color = Color.TextPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading(TextSize.Large, FontWeight.Bold),
            )
        }
        content.messageText?.let {
            Text(
                text = it,
                color = Color.TextPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.Normal),
            )
        }
        content.buttonText?.let { PilotLoadingButton(it) }
    }
}
