/*
 * Provides a shared composable lambda that draws a banner message inside a Box as underlined,
 * medium body text in the banner text colour.
 */
package search.favorites

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.bannerTextColor
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

internal object FavoriteSharedStatusBannerSingletons {

    /**
     * The lambda only sets the text style. It adds no alignment or padding, so its placement
     * within the box is up to the caller.
     */
    val bannerLambda:
        @Composable
        BoxScope.(message: String) -> Unit = {
            Text(
                text = it,
                color = Color.bannerTextColor,
                textDecoration = TextDecoration.Underline,
                style = ThemeTokens.typography.bodyStyle(TextSize.Medium, FontWeight.Normal)
            )
        }
}
