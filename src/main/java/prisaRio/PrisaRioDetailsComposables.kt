/*
 * Builds the Compose pieces for the PrisaRio details screen. One is a row-shaped item drawn from a
 * HeaderViewModel EvriRel content. The other two are wrappers that render PrisaRioDetailsView with
 * a view model made by the imported factory. Each piece is kept in a stored lambda value, so every
 * caller gets the same function instance. The public lambda needs a BoxScope receiver, while the
 * private ones take the factory as their only argument.
 */
package prisaRio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.Text
import app.catalog.tabs.HeaderViewModel
import androidx.compose.foundation.layout.BoxScope
import app.compose.bridge.rememberIconPainter
import preview.PreviewViewModelFactory as CocktailResponse
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.Neutrals900
import app.theme.titleWeight

/**
 * Kotlin object, so its lambda values are created once, when the object is first accessed.
 */
internal object PrisaRioDetailsComposables {

    /**
     * Runs with BoxScope as receiver, so it can only be invoked from inside that scope.
     */
    val pilotButtonLambda:
            @Composable BoxScope.(HeaderViewModel.ListItem.EvriRel.Content) -> Unit =
        { content -> pilotButtonContent( content) }

    /**
     * Hands the factory to tagsItemContent, which calls createProductReviewViewModel each time the
     * composable body runs.
     */
    private val tagsItemLambda: @Composable (CocktailResponse) -> Unit = { tagsItemContent(it) }

    private val emptyTagsLambda: @Composable (CocktailResponse) -> Unit = { emptyTagsContent(it) }

    @Composable
    private fun BoxScope.pilotButtonContent(
        content: HeaderViewModel.ListItem.EvriRel.Content
    ) {
        // Fills the available width, with 16dp padding on all sides and 16dp gaps between
        // children, so the 64dp icon, the text column and the 24dp chevron sit in one vertically
        // centred line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = rememberIconPainter(content.image),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
            // weight(1f) comes from the enclosing Row's scope. The column takes whatever width
            // remains after both fixed-size images and the two gaps, which keeps the chevron at
            // the row's end however long the text is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The description uses the large size with the title weight, so it reads as the
                // heading above the medium-weight categories line.
                Text(
                    text = content.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Neutrals900,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.titleWeight
                    )
                )
                Text(
                    text = content.categories,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Neutrals900,
                    style = ThemeTokens.typography.bodyStyle(size = TextSize.Medium, weight = FontWeight.Medium)
                )
            }
            // The trailing chevron is also decorative and has a fixed 24dp size, so it never
            // competes with the weighted column for space.
            Image(
                modifier = Modifier.size(24.dp),
                painter = rememberIconPainter(content.chevronRightIcon),
                contentDescription = null
            )
        }
    }

    @Composable
    private fun tagsItemContent(it: CocktailResponse) {
        // Builds the view model from the factory inside composition and passes it straight to
        // PrisaRioDetailsView.
        PrisaRioDetailsView(it.createProductReviewViewModel())
    }

    @Composable
    private fun emptyTagsContent(it: CocktailResponse) {
        PrisaRioDetailsView(it.createProductReviewViewModel())
    }

}
