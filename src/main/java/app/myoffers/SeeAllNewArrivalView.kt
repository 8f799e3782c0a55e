/*
 * Draws a card for a SectionItem.SeeAllNewArrival. A logo, title and message are stacked and
 * centered, and below them a row holds a bottles image beside a column with a limited-quantity
 * label and a discover button. Every text, image and the button come straight from the item, and
 * the caller's modifier is applied before the card's own styling.
 */
package app.myoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.myoffers3.SectionItem
import app.theme.ButtonBackground
import app.theme.IP500
import app.theme.Neutrals000
import app.theme.TextSize
import app.theme.ThemeTokens

/**
 * The modifier has no default, so each caller must pass one. It is chained first, ahead of the
 * card's clip, background and padding.
 */
@Composable
fun SeeAllNewArrivalView(content: SectionItem.SeeAllNewArrival, modifier: Modifier) {

    // Clip comes before background, so the Neutrals000 fill gets the 8.dp rounded corners. The
    // padding after it is inner space: 16.dp on each side and 12.dp at the bottom, with none at
    // the top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Neutrals000)
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is decorative, with a null contentDescription, and it is fitted into a
            // 60.dp square by width.
            Image(
                painter = rememberIconPainter(content.napLogoImage),
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                contentScale = ContentScale.FillWidth
            )
            Spacer(Modifier.height(12.dp))


            // Title and message share the IP500 color and centered alignment. The title uses an
            // extra-light heading style, and the message uses a bold large body style.
            Text(
                text = content.title,
                color = Color.IP500,
                textAlign = TextAlign.Center,
                style = ThemeTokens.currentTypography.headingStyle(
                    TextSize.Medium,
                    FontWeight.ExtraLight
                )
            )
            Spacer(Modifier.height(6.dp))

            Text(
                text = content.message,
                color = Color.IP500,
                textAlign = TextAlign.Center,
                style = ThemeTokens.currentTypography.bodyStyle(
                    TextSize.Large,
                    FontWeight.Bold
                )
            )

            Spacer(Modifier.height(12.dp))

            // A 16.dp gap separates the bottles image from the label column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 94.dp size is fixed, so on narrow cards only the column beside it shrinks.
                Image(
                    painter = rememberIconPainter(content.bottlesImage),
                    contentDescription = null,
                    modifier = Modifier.size(94.dp),
                    contentScale = ContentScale.FillWidth
                )

                // weight(1f) gives the column the rest of the row. For example, a 360.dp card
                // minus 32.dp padding leaves 328.dp, and minus 94.dp and the 16.dp gap that leaves
                // 218.dp.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = content.limitedQuantityLabel,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.IP500,
                        textAlign = TextAlign.Center,
                        style = ThemeTokens.currentTypography.headingStyle(
                            TextSize.Medium,
                            FontWeight.ExtraLight
                        )
                    )

                    // PilotButton gets the item's discoverButton and supplies the label string to
                    // the lambda. The label is centered, padded 12.dp and drawn in Neutrals000 on
                    // the ButtonBackground fill, which is clipped to 8.dp corners.
                    PilotButton(
                        content.discoverButton,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.ButtonBackground)
                    ) { label ->
                        Text(text = label, modifier = Modifier.align(Alignment.Center).padding(12.dp), color = Color.Neutrals000)
                    }
                }
            }
        }
    }
}
