/*
 * Holds two composable lambdas as fixed singleton values. One passes its six arguments straight to
 * ContextMenuUi. The other draws a bar coloured from the cocktail data and sized by
 * ContextMenuDimensions.
 */
package ui.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model4.ThemeColors

internal object ContextMenuUiComposableSingletons {

  /**
   * Being an object val, this lambda is built once and shared by every caller. Only
   * contentDescription changes name, becoming itemDescription on the way to ContextMenuUi.
   */
  val contextMenuContent: @Composable (
    modifier: Modifier,
    contentDescription: String,
    enabled: Boolean,
    cocktail: CocktailViewData,
    content: @Composable (ThemeColors) -> Unit,
    onDismiss: () -> Unit,
  ) -> Unit = { modifier, contentDescription, enabled, cocktail, content, onDismiss ->
    ContextMenuUi(
      modifier = modifier,
      itemDescription = contentDescription,
      enabled = enabled,
      cocktail = cocktail,
      content = content,
      onDismiss = onDismiss,
    )
  }

  // Full-width divider line with vertical padding.
  val contextMenuItems: @Composable (cocktail: CocktailViewData) -> Unit = { cocktail ->
    Box(
      modifier = Modifier
        .padding(vertical = ContextMenuDimensions.dividerVerticalPadding)
        .fillMaxWidth()
        .height(ContextMenuDimensions.dividerHeight)
        .background(cocktail.dividerColor)
    )
  }
}
