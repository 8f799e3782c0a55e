/*
 * Draws a placeholder screen for a cocktail whose details are still loading, showing the image,
 * the name when it is known, and grey shimmer bars where the other content will go. On phones the
 * image sits at the top of one scrolling column. On other device types the image and the details
 * sit side by side, each taking half the width. ContentDetailView builds the scrolling column and
 * adds the image itself only on phones, while PropertyShimmerBox fills half of each property row.
 */
package app.cocktail3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.DeviceType
import compose.layoutType
import ui.pilot.PilotRemoteImage
import ui.components.ShimmerBox
import app.compose.utils.SpacerVertical
import app.cocktail.CocktailContent
import app.theme.Neutrals050
import app.theme.Neutrals200
import app.theme.Neutrals900
import app.theme.TextSize
import app.theme.ThemeTokens

@Composable
fun CocktailLoadingView(
    content: CocktailContent.Loading,
) {
    Column {
        when (layoutType()) {
            // weight(1F) gives the detail view the column's remaining height, so its vertical
            // scroll has a bounded area to scroll within.
            DeviceType.PHONE -> {
                ContentDetailView(
                    content,
                    modifier = Modifier.weight(1F),
                )
            }

            else -> {
                // Larger screens show the image beside the details
                Row(
                    modifier = Modifier.weight(1F),
                ) {
                    // Equal 0.5F weights split the row evenly between the image, fixed at 342dp
                    // tall, and the scrolling details.
                    PilotRemoteImage(
                        content.image,
                        modifier = Modifier
                            .weight(0.5F)
                            .padding(24.dp)
                            .height(342.dp),
                    )

                    ContentDetailView(
                        content,
                        modifier = Modifier.weight(0.5F),
                    )
                }
            }
        }
    }
}

@Composable
private fun ContentDetailView(
    content: CocktailContent.Loading,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
    ) {
        // Only phones draw the image here; on other device types the caller already shows it
        // beside this column, so drawing it here as well would show it twice.
        when (layoutType()) {
            DeviceType.PHONE -> {
                PilotRemoteImage(
                    content.image,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .height(206.dp),
                )
            }

            else -> { }
        }
        SpacerVertical(16.dp)

        // A known name is shown as real text at once; when it is null nothing is drawn, but the
        // 24dp spacer below still applies, leaving 16 + 24 = 40dp above the title shimmer.
        when (val contentBlock = content.name) {
            null -> { }

            else -> {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = contentBlock,
                    color = Color.Neutrals900,
                    style =
                        ThemeTokens.typography.body(
                            size = TextSize.Medium,
                            weight = FontWeight.Bold,
                        ),
                )
            }
        }
        SpacerVertical(24.dp)

        // Stands in for a title line; clip rounds the bar's corners to 4dp.
        ShimmerBox(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .height(24.dp)
                .width(180.dp),
        )
        SpacerVertical(16.dp)
        Divider(color = Color.Neutrals200)
        // Two rows each hold two property placeholders, split by a 78dp vertical divider and
        // separated by horizontal dividers.
        Row {
            PropertyShimmerBox()
            VerticalDivider(
                modifier = Modifier.height(78.dp),
                color = Color.Neutrals200,
            )
            PropertyShimmerBox()
        }
        Divider(color = Color.Neutrals200)
        Row {
            PropertyShimmerBox()
            VerticalDivider(
                modifier = Modifier.height(78.dp),
                color = Color.Neutrals200,
            )
            PropertyShimmerBox()
        }
        Divider(color = Color.Neutrals200)
        // A shaded strip with one short bar, set apart by dividers like a section heading.
        Box(
            modifier =
                Modifier.fillMaxWidth()
                    .background(Color.Neutrals050)
                    .padding(16.dp),
        ) {
            ShimmerBox(modifier = Modifier.height(10.dp).width(68.dp))
        }
        Divider(color = Color.Neutrals200)
        // Text lines of varying length
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Six 16dp bars of differing widths, spaced 12dp apart, look like the ragged lines of
            // a paragraph.
            ShimmerBox(modifier = Modifier.height(16.dp).width(180.dp))
            ShimmerBox(modifier = Modifier.height(16.dp).width(220.dp))
            ShimmerBox(modifier = Modifier.height(16.dp).width(120.dp))
            ShimmerBox(modifier = Modifier.height(16.dp).width(100.dp))
            ShimmerBox(modifier = Modifier.height(16.dp).width(260.dp))
            ShimmerBox(modifier = Modifier.height(16.dp).width(84.dp))
        }
    }
}

/**
 * The RowScope receiver makes weight(1F) available, so the two boxes in a row share its width
 * equally; each one stacks three bars of falling height, separated by 8dp and 16dp spacers.
 */
@Composable
private fun RowScope.PropertyShimmerBox() {
    Column(
        modifier = Modifier.weight(1F).padding(16.dp),
    ) {
        ShimmerBox(modifier = Modifier.height(10.dp).width(55.dp))
        SpacerVertical(8.dp)
        ShimmerBox(modifier = Modifier.height(8.dp).width(82.dp))
        SpacerVertical(16.dp)
        ShimmerBox(modifier = Modifier.height(4.dp).width(164.dp))
    }
}
