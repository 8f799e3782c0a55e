/*
 * Stores composable lambdas as properties of one object, each forwarding to a private function
 * that does the drawing. Two build rows inside a Box: one with rich text and a trailing chevron,
 * one with an optional icon and a bold label. Two more take a PreviewViewModelFactory, build a
 * view model from it and pass it to renderScreen. The last holds an empty composable.
 */
package search.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tags.AvailabilityTag
import com.norvabex.android.R
import richtext.RichText
import app.compose.bridge.rememberIconPainter
import app.ui.components.StyledText
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.primaryShade700
import preview.PreviewViewModelFactory

object SearchSubCategoryComposablesKt {
    
    /**
     * The BoxScope receiver lets the private row functions call align against the enclosing Box.
     */
    val contentLambda: @Composable BoxScope.(StyledText) -> Unit = { content ->
        pilotButtonContent(content)
    }
    
    /**
     * Emits nothing, for slots that must receive a composable but should stay empty.
     */
    val emptyLambda: @Composable () -> Unit = {}
    
    val sectionTitleLambda: @Composable (PreviewViewModelFactory) -> Unit = {
        sectionTitleContent(it)
    }
    
    val itemLambda: @Composable (PreviewViewModelFactory) -> Unit = {
        itemContent(it)
    }
    
    val pilotButtonLambda: @Composable BoxScope.(AvailabilityTag) -> Unit = { content ->
        pilotButtonWithLabel(content)
    }
    
    /**
     * Affiche le contenu suivi d'une icône
     */
    @Composable
    private fun BoxScope.pilotButtonContent(content: StyledText) {
        // Full width with SpaceBetween pushes the text to the start and the chevron to the end,
        // with 16dp padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RichText(content, Modifier.align(Alignment.CenterVertically))
            // A null contentDescription marks the chevron as decorative for accessibility, and
            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_right_chevron),
                contentDescription = null,
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
        }
    }
    
    /**
     * Créer un composable avec icône et texte
     */
    @Composable
    private fun BoxScope.pilotButtonWithLabel(content: AvailabilityTag) {
        // Only horizontal padding here, so the row's height follows its content; spacedBy puts 8dp
        // between icon and label.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is optional; without it the row holds only the text and no spacing is
            // added.
            content.icon?.let { icon ->
                Image(
                    painter = rememberIconPainter(icon.image),
                    contentDescription = icon.contentDescription,
                    modifier = Modifier.size(20.dp)
                )
            }
            
            // Long labels stop at two lines and end with an ellipsis.
            Text(
                text = content.text,
                color = Color.primaryShade700,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.textStyle(TextSize.Medium, FontWeight.Bold)
            )
        }
    }
    
    @Composable
    private fun sectionTitleContent(factory: PreviewViewModelFactory) {
        // The view model is created in the composable body without remember, so each recomposition
        // of this function asks the factory again.
        renderScreen(factory.createCocktailFacetViewModel())
    }
    
    @Composable
    private fun itemContent(factory: PreviewViewModelFactory) {
        // Same pattern as sectionTitleContent, but with the recipe catalog view model.
        renderScreen(factory.createRecipeCatalogViewModel())
    }
}
