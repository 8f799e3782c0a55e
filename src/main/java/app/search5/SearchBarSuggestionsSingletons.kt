/*
 * Holds the composable lambdas used by the search bar's suggestions UI as fixed values of one
 * object, so every use gets the same lambda instance. They draw a text button label, a row for a
 * single suggestion (icon plus rich text), and the suggestions container. The container builds its
 * view models from a PreviewViewModelFactory and places a banner list inside the suggestions
 * view's trailing content.
 */
package app.search5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import preview.PreviewViewModelFactory
import androidx.compose.material3.Text
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Bordeaux400
import app.theme.Neutrals900
import app.theme.regularFontWeight
import itemlist2.ItemListView
import richtext.RichText
import search.suggestions.SearchSuggestionsViewModel

internal object SearchBarSuggestionsSingletons {
  /**
   * Fills a RowScope slot with nothing. It is used where a slot must be supplied but no content is
   * shown.
   */
  val emptyLambda: @Composable RowScope.() -> Unit = { }

  /**
   * Draws only the label. The 18 dp horizontal and 12 dp vertical padding sets the clickable
   * area's size inside the enclosing Box.
   */
  val textButtonLambda: @Composable BoxScope.(String) -> Unit = { text ->
    Text(
      text = text,
      modifier = Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
      color = Color.Bordeaux400,
      style = ThemeTokens.typography.textStyle(
        size = TextSize.Medium,
        weight = FontWeight.Normal
      )
    )
  }

  /**
   * Lays out one suggestion as a full-width row with 16 dp padding on every side and an 8 dp gap
   * between the icon and the text.
   */
  val suggestionRowLambda: @Composable BoxScope.(SearchSuggestionsViewModel.SearchSuggestionSection.SearchSuggestionItem) -> Unit =
    { item ->
      Row(
        Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The null contentDescription means accessibility services skip the icon. Crop fills the
        // 16 dp square even when the source aspect ratio differs.
        Image(
          painter = rememberIconPainter(item.image.image),
          contentDescription = null,
          modifier = Modifier.size(16.dp),
          contentScale = ContentScale.Crop
        )

        // weight(1f) gives the text all the width left after the 16 dp icon and the 8 dp gap. Long
        // suggestions wrap to two lines and are then cut with an ellipsis instead of pushing the
        // icon out.
        RichText(
          content = item.text,
          modifier = Modifier.weight(1f),
          color = Color.Neutrals900,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = ThemeTokens.typography.emphasizedTextStyle(
            size = TextSize.Medium,
            weight = FontWeight.regularFontWeight
          )
        )
      }
    }

  /**
   * The parameter named response is the factory. It creates the product search view model already
   * marked as focused.
   */
  val suggestionsContainerLambda: @Composable (PreviewViewModelFactory) -> Unit = { response ->
    SearchBarSuggestionsView(
      response.createProductSearchViewModel(isFocused = true)
    ) {
      // The banner list is passed as the trailing content lambda of SearchBarSuggestionsView.
      ItemListView(response.createBannerSearchViewModel())
    }
  }
}
