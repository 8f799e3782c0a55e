/*
 * Resolves typography tokens into concrete Compose text styles for the bridge's PainterProvider
 * contract. textStyleForResource accepts any TypographyToken but only handles app TextStyle
 * values, passing them to mapStyle. mapStyle picks a body or heading size and weight from
 * ThemeTokens.typography and, for a few values, copies the result with an underline or a palette
 * colour. Tokens of any other type yield null.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as ComposeTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.compose.bridge.PainterProvider
import design.TypographyToken
import app.ui.theme.TextStyle

class TextStyleProvider : PainterProvider {

    /**
     * Marked composable because ThemeTokens.typography reads a composition local, so the mapping
     * depends on the factory provided to the current composition.
     */
    @Composable
    private fun mapStyle(style: TextStyle): ComposeTextStyle {
        // There is no else branch, so the when compiles only while it covers every TextStyle
        // value; a new value needs a line here.
        return when (style) {
            TextStyle.BODY_MEDIUM_BOLD -> ThemeTokens.typography.bodyStyle(TextSize.Medium, FontWeight.Bold)
            TextStyle.BODY_MEDIUM_REGULAR -> ThemeTokens.typography.bodyStyle(TextSize.Medium, FontWeight.Regular)
            TextStyle.BODY_LARGE_BOLD -> ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Bold)
            TextStyle.BODY_LARGE_REGULAR -> ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Regular)
            TextStyle.BODY_LARGE_MEDIUM -> ThemeTokens.typography.bodyStyle(TextSize.Large, FontWeight.Medium)
            TextStyle.BODY_LARGE_MEDIUM_UNDERLINE -> ThemeTokens.typography.bodyStyle(
                TextSize.Large,
                FontWeight.Medium
            ).copy(textDecoration = TextDecoration.Underline)

            TextStyle.BODY_XLARGE_BOLD -> ThemeTokens.typography.bodyStyle(TextSize.XLarge, FontWeight.Bold)
            TextStyle.BODY_XLARGE_REGULAR -> ThemeTokens.typography.bodyStyle(TextSize.XLarge, FontWeight.Regular)
            // copy keeps the base size and weight and only sets the colour, so this gives 13 sp
            // bold text in StatusOpen.
            TextStyle.BODY_LARGE_BOLD_COLOR_STATUS_OPEN -> ThemeTokens.typography.bodyStyle(
                TextSize.Large,
                FontWeight.Bold
            ).copy(color = Color.StatusOpen)

            TextStyle.BODY_LARGE_BOLD_COLOR_WARM_GRAY -> ThemeTokens.typography.bodyStyle(
                TextSize.Large,
                FontWeight.Bold
            ).copy(color = Color.WarmGray)

            TextStyle.BODY_LARGE_BOLD_COLOR_ERROR_900 -> ThemeTokens.typography.bodyStyle(
                TextSize.Large,
                FontWeight.Bold
            ).copy(color = Color.Error900)

            TextStyle.HEADING_MEDIUM_REGULAR -> ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Regular)
            TextStyle.HEADING_MEDIUM_MEDIUM -> ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Medium)
        }
    }

    @Composable
    override fun textStyleForResource(resource: TypographyToken): ComposeTextStyle? = if (resource is TextStyle) {
        mapStyle(resource)
    } else null

}
