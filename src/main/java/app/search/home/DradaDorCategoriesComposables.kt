/*
 * Supplies the content drawn inside a category tile for an AvailabilityTag: the tag's text at the
 * start of a full-width row and, when there is one, its image at the end. The public lambda is the
 * form a BoxScope content slot accepts, and it forwards the tag to the private renderer without
 * using the box receiver. A second private lambda renders DradaDorCategories with the filter view
 * model taken from a ViewModelFactory.
 */
package app.search.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tags.AvailabilityTag
import androidx.compose.foundation.layout.BoxScope
import app.compose.bridge.rememberIconPainter
import app.theme.TextSize
import app.theme.ThemeTokens
import app.catalog.ViewModelFactory

object DradaDorCategoriesComposables
{
    val dradaDorCategoriesContent: @Composable BoxScope.(AvailabilityTag) -> Unit =
        { featuredCategory ->
            renderDradaDorContent(featuredCategory)
        }

    private val dradaDorCategoriesPreviewContent: @Composable (ViewModelFactory) -> Unit =
        { viewModelFactory ->
            renderDradaDorPreview(viewModelFactory)
        }

    @Composable
    private fun renderDradaDorContent(
        featuredCategory: AvailabilityTag
    )
    {
        // SpaceBetween pushes the text to the start and the image to the end; when there is no
        // image, only the text shows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = featuredCategory.text,
                color = Color.Black,
                style = ThemeTokens.textStyles.secondary(TextSize.Small, FontWeight.Medium)
            )

            // Null icon or null image both skip the image; the local val allows the smart cast.
            val image = featuredCategory.icon?.image
            if (image != null) {
                // FillWidth scales the image to fill the 66 dp width; if the scaled height goes
                // past 48 dp, that box clips the image.
                Image(
                    painter = rememberIconPainter(image),
                    contentDescription = featuredCategory.icon?.contentDescription,
                    modifier = Modifier.width(66.dp)
                        .height(48.dp),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

    // Gets the view model from the factory passed in, so the caller chooses which factory backs
    // the filter state.
    @Composable
    private fun renderDradaDorPreview(
        viewModelFactory: ViewModelFactory
    )
    {
        DradaDorCategories(
            viewModelFactory.filterViewModel()
        )
    }
}
