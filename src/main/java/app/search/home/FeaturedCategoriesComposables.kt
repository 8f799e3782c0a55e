/*
 * Draws the content of a featured category button: a full-width row with an optional 32 dp leading
 * image and the item's name on one line. The item's style picks the image source, either a bundled
 * icon through rememberIconPainter or a remote image; a null style gives a row with text only. As
 * with the other slot lambdas, the public value forwards the item to a private renderer.
 */
package app.search.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import featured.FeaturedSectionContent
import androidx.compose.foundation.layout.BoxScope
import app.compose.bridge.rememberIconPainter
import ui.pilot.PilotRemoteImage as RemoteImage
import app.theme.TextSize
import app.theme.ThemeTokens

object FeaturedCategoriesComposables
{
    // Held as a value so it can be passed as a content slot; the BoxScope receiver is not used by the
    // rendering.
    val pilotButtonContent: @Composable BoxScope.(FeaturedSectionContent.CategoryItem) -> Unit =
        { pilotButton ->
            renderPilotButtonContent(pilotButton)
        }

    @Composable
    private fun renderPilotButtonContent(
        pilotButton: FeaturedSectionContent.CategoryItem
    )
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The style, not a separate icon field, decides whether an image appears and where it
            // comes from.
            val icon = pilotButton.style
            // A null style leaves the text as the first child, so it starts right at the 16 dp row
            // padding.
            if (icon != null) {
                // A style that matches neither branch draws no image.
                when (icon) {
                    is FeaturedSectionContent.CategoryItem.Style.Icon -> {
                        // Size before padding means a 32 dp box with a 24 dp image inside (32
                        // minus 4 on each side), which gives both image kinds the same footprint.
                        Image(
                            painter = rememberIconPainter(icon.icon.image),
                            contentDescription = icon.icon.contentDescription,
                            modifier = Modifier.size(32.dp)
                                .padding(4.dp)
                        )
                    }

                    is FeaturedSectionContent.CategoryItem.Style.Remote -> {
                        // The remote branch uses the same size and padding, so the text lines up
                        // whichever kind of image loads.
                        RemoteImage(
                            icon.image,
                            modifier = Modifier.size(32.dp)
                                .padding(4.dp)
                        )
                    }
                }
            }

            // Measured after the image, the text gets the width that is left, and a long name is
            // cut to one line ending in an ellipsis.
            Text(
                text = pilotButton.name,
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.textStyles.secondary(TextSize.Small, FontWeight.Medium)
            )
        }
    }
}
