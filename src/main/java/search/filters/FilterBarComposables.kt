/*
 * Holds two composable lambdas for the filter bar. The public one draws a single filter chip from
 * an AvailabilityTag: an optional icon and one line of text inside a bordered, rounded row. The
 * private one builds a default catalog view model from a factory and renders FilterBarView with
 * it.
 */
package search.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.loadImageResource
import preview.PreviewViewModelFactory as ViewModelFactory
import tags.AvailabilityTag
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals200
import app.theme.Neutrals800

@Suppress("ktlint")
object FilterBarComposables {

    /**
     * The row is 40dp tall, and a 24dp corner radius is more than half of that, so the border
     * draws fully rounded ends.
     */
    val pilotButtonLambda: @Composable RowScope.(AvailabilityTag) -> Unit = { content ->
        Row(
            modifier = Modifier
                .height(40.dp)
                .border(
                    1.dp,
                    Color.Neutrals200,
                    RoundedCornerShape(24.dp),
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is drawn only when the tag has one and loadImageResource returns a painter;
            // otherwise the row holds just the text, and spacedBy adds no empty gap.
            content.icon?.let { loadImageResource(it.image) }?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = content.icon?.contentDescription,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            // maxLines = 1 keeps long labels from wrapping past the fixed 40dp height.
            Text(
                text = content.text,
                color = Color.Neutrals800,
                maxLines = 1,
                style = ThemeTokens.typography.body(TextSize.Medium, FontWeight.Medium),
            )
        }
    }

    /**
     * The view model is created each time this lambda runs, because nothing remembers it across
     * recompositions.
     */
    private val filterItemLambda: @Composable (ViewModelFactory) -> Unit = {
        val viewModel = it.createDefaultCatalogViewModel()
        FilterBarView(viewModel)
    }
}
