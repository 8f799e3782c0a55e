/*
 * Draws a loading skeleton of a card: every text gets dummy wording under a shimmering
 * placeholder, so only rounded gray blocks show, each sized by its text and style.
 * FentaVikPlaceholder builds the one placeholder modifier and hands it to each text, including the
 * texts inside DatePlaceholder. The card stacks a title and points row, a store row, a separator,
 * and a row of two date columns. The placeholder is always visible, so the real wording never
 * shows.
 */
package app.fentaVik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import compose.StandardDivider as Separator
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.regularWeight

/**
 * Declared on RowScope so the column can call weight; the placeholder modifier it receives goes on
 * the two texts, not on the column.
 */
@Composable
private fun RowScope.DatePlaceholder(modifier: Modifier)
{
    // weight(1f) on each of the two columns in a row splits the width evenly, so two calls give
    // two halves.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The dummy strings only set the width and height of each shimmer block.
        Text(
            text = "Date title",
            modifier = modifier,
            style = ThemeTokens.textStyles.primary(TextSize.Medium, FontWeight.regularWeight)
        )
        Text(
            text = "Date value",
            modifier = modifier,
            style = ThemeTokens.textStyles.primary(TextSize.Large, FontWeight.Medium)
        )
    }
}

/**
 * Static and stateless: it takes no data, and the same modifier instance is reused across all the
 * texts.
 */
@Composable
fun FentaVikPlaceholder()
{
    // Shimmer placeholder applied to every text block of the card
    val placeholderModifier = Modifier.placeholder(
        visible = true,
        color = Color.LightGray,
        shape = RoundedCornerShape(8.dp),
        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White)
    )
    Card(
        modifier = Modifier.padding(horizontal = 10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take whatever width the points block leaves, so the
                // points block stays at the end.
                Text(
                    text = "Title",
                    modifier = placeholderModifier.weight(1f),
                    style = ThemeTokens.textStyles.primary(TextSize.Large, FontWeight.Bold)
                )
                // The 12 dp start padding keeps a gap from the title on top of the row's 16 dp
                // spacing.
                Text(
                    text = "Points total",
                    modifier = placeholderModifier.padding(start = 12.dp),
                    textAlign = TextAlign.End,
                    style = ThemeTokens.textStyles.secondary(TextSize.Large, FontWeight.Bold)
                )
            }
            // The 4 dp spacing keeps the store name and its number visually grouped, unlike the 16
            // dp header row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Store",
                    modifier = placeholderModifier,
                    style = ThemeTokens.textStyles.primary(TextSize.Large, FontWeight.Medium)
                )
                Text(
                    text = "(Store number)",
                    modifier = placeholderModifier,
                    style = ThemeTokens.textStyles.primary(TextSize.Medium, FontWeight.regularWeight)
                )
            }
            Separator(Modifier.padding(top = 12.dp))
            // Each DatePlaceholder adds its own weighted column, so these two share this row
            // equally.
            Row(modifier = Modifier.padding(top = 12.dp)) {
                DatePlaceholder(placeholderModifier)
                DatePlaceholder(placeholderModifier)
            }
        }
    }
}
