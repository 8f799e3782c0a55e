/*
 * Renders a banner card as a full-width vertical stack with one centered, bold text row per item.
 * BannerTileContentView chooses default padding and black or white colors from each item's type
 * and passes the item to BannerView. BannerView lets the item's own color strings replace those
 * defaults through parseColorOrNull, and falls back to the default when a string is missing or
 * can't be parsed.
 */
package yq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.TextSize
import app.theme.ThemeTokens
import app.cards.CardItem
import androidx.compose.ui.text.font.FontWeight

@Composable
fun BannerTileContentView(content: CardItem.BannerCard, modifier: Modifier = Modifier) {
    // This is only the Color companion, so themeColors.Black is simply Color.Black.
    val themeColors = Color.Companion
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in list order, and an empty list leaves an empty column; TITLE rows get 10dp
        // vertical padding with white text on black, SUBTITLE rows 20dp with black text on white.
        content.items.forEach { item ->
            when (item.type) {
                CardItem.BannerCard.BannerItemType.TITLE ->
                    BannerView(
                        content = item,
                        padding = 10.dp,
                        backgroundColor = themeColors.Black,
                        textColor = themeColors.White,
                        modifier = Modifier
                    )
                CardItem.BannerCard.BannerItemType.SUBTITLE ->
                    BannerView(
                        content = item,
                        padding = 20.dp,
                        backgroundColor = themeColors.White,
                        textColor = themeColors.Black,
                        modifier = Modifier
                    )
            }
        }
    }
}

@Composable
fun BannerView(
    content: CardItem.BannerCard.BannerItem,
    padding: Dp,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val contentBackgroundColor = parseColorOrNull(content.backgroundColor) ?: backgroundColor
    // Background is applied before padding, so the color fills the padded area too; padding(10.dp,
    // padding) sets 10dp left and right and the given value top and bottom, e.g. 20dp for a
    // SUBTITLE.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = contentBackgroundColor)
            .padding(10.dp, padding),
        contentAlignment = Alignment.Center
    ) {
        // Text color is resolved on its own, so an item may override the text color, the
        // background, both or neither.
        val contentTextColor = parseColorOrNull(content.textColor) ?: textColor
        Text(
            text = content.text,
            color = contentTextColor,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Small, FontWeight.Bold)
        )
    }
}

// Accepts hex colors with or without a leading '#'; yields null when the value can't be parsed.
private fun parseColorOrNull(hex: String?): Color? = hex?.let {
    try {
        // The '#' prefix is added when absent, so "FF0000" and "#FF0000" both reach parseColor as
        // "#FF0000".
        Color(android.graphics.Color.parseColor(if (it.startsWith("#")) it else "#$it"))
    } catch (e: Exception) {
        // parseColor throws on a malformed string, and any failure becomes null so the caller's
        // default color is used instead of crashing the composition.
        null
    }
}
