/*
 * Builds Compose text styles from a size step and a font weight, always in normal style and the
 * shared fontFamilies family. bodyStyle and headingStyle hold the two size scales. Every other
 * method forwards to one of them unchanged. TextStyleProvider reaches these through
 * ThemeTokens.typography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle as ComposeTextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TextStyleFactory {
    fun bodyStyle(size: TextSize, weight: FontWeight): ComposeTextStyle {
        return ComposeTextStyle(
            fontSize = when (size) {
                TextSize.Small -> 9.sp
                TextSize.Medium -> 11.sp
                TextSize.Large -> 13.sp
                TextSize.XLarge -> 16.sp
                TextSize.XXLarge -> 18.sp
            },
            fontStyle = FontStyle.Normal,
            fontWeight = weight,
            fontFamily = fontFamilies
        )
    }

    fun headingStyle(size: TextSize, weight: FontWeight): ComposeTextStyle {
        return ComposeTextStyle(
            fontSize = when (size) {
                TextSize.Small -> 14.sp
                TextSize.Medium -> 16.sp
                TextSize.Large -> 18.sp
                TextSize.XLarge -> 24.sp
                TextSize.XXLarge -> 28.sp
            },
            fontStyle = FontStyle.Normal,
            fontWeight = weight,
            fontFamily = fontFamilies
        )
    }

    // The names most screens call the two builders by: body text, and headings or titles.
    fun body(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun style(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun textStyle(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun heading(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    fun title(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    fun titleStyle(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    fun headline(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    fun displayStyle(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    /**
     * H1 still takes a size argument, so H1(TextSize.Small, weight) yields 14 sp like any other
     * heading alias.
     */
    fun H1(size: TextSize, weight: FontWeight) = headingStyle(size, weight)
    fun primary(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun secondary(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun label(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun labelStyle(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun button(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun buttonStyle(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun fieldTextStyle(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
    fun emphasizedTextStyle(size: TextSize, weight: FontWeight) = bodyStyle(size, weight)
}
