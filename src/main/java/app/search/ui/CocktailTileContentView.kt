/*
 * Draws a cocktail card as a tile. tileContent asks layoutType() for the device class, sends
 * phones to one row layout and sends every other device type to the tablet layout. Both layouts
 * put a 100 dp thumbnail to the left of a column that holds a title of at most two lines and a
 * wrapping row of tag chips. The card's isLoading flag goes to withVisibleBorder on the image, the
 * title and each tag. On tablets the tile has a thicker border, a fixed 154 dp width and a
 * three-row cap on tags.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cards.CardItem
import app.cards.ProductTag
import app.recipe.categories.withVisibleBorder
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.Neutrals100
import app.theme.themeMedium
import compose.layoutType
import compose.DeviceType
import ui.components.ProductThumbnailResizableImage
import ui.components.ImageSource

/**
 * Sizes the thumbnail to 100 dp square with 4 dp rounded corners and hands FillHeight as its
 * content scale.
 */
@Composable
private fun drawImage(source: ImageSource, cardItem: CardItem) {
    ProductThumbnailResizableImage(
        pilotRemoteImage = source, size = 100f,
        modifier = Modifier.size(100.dp).width(100.dp).clip(shape = RoundedCornerShape(4.dp)).withVisibleBorder(cardItem.isLoading),
        contentScale = ContentScale.FillHeight
    )
}

@Composable
private fun drawPhoneContent(modifier: Modifier, content: CardItem.CocktailCard) {
    // The caller's modifier comes first, so its sizing and placement apply outside the border, and
    // the 16 dp padding sits inside the border.
    Row(
        modifier = modifier.border(width = 0.5.dp, color = Color.Neutrals100).then(Modifier.padding(16.dp)),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        drawImage(content.image, content)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            drawTitle(content.name, content)
            // No maxLines is passed here, so on phones every tag is shown, however many rows that
            // takes.
            drawTags(content.tags, content)
        }
    }
}

@Composable
private fun drawTabletContent(modifier: Modifier, content: CardItem.CocktailCard) {
    Row(
        modifier = modifier.width(154.dp).border(width = 1.dp, color = Color.Neutrals100).then(Modifier.padding(16.dp)),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        drawImage(content.image, content)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            drawTitle(content.name, content)
            // On tablets the flow stops after three rows, and tags that do not fit in them are not
            // drawn.
            drawTags(content.tags, content,3)
        }
    }
}



@Composable
fun tileContent(content: CardItem.CocktailCard, modifier: Modifier) {
    // Any DeviceType other than PHONE falls through to the tablet layout.
    when (layoutType()) {
        DeviceType.PHONE -> drawPhoneContent(modifier, content)
        else -> drawTabletContent(modifier, content)
    }
}

@Composable
private fun drawTitle(title: String, cardItem: CardItem) {
    Text(
        text = title,
        modifier = Modifier.withVisibleBorder(cardItem.isLoading),
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = ThemeTokens.typography.titleStyle(TextSize.Small, FontWeight.Bold)
    )
}

@Composable
private fun drawTag(tag: ProductTag, withBorder: Boolean = false) {
    // Background comes before padding, so the chip colour also fills the 8 dp padding around the
    // label.
    Box(
        modifier = Modifier
            .background(color = ThemeTokens.colors.blueGrey)
            .padding(8.dp)
            .clip(RoundedCornerShape(2.dp))
            .withVisibleBorder(withBorder),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = tag.label,
            modifier = Modifier.align(Alignment.Center),
            color = ThemeTokens.colors.textPrimary,
            maxLines = 1,
            style = ThemeTokens.typography.bodyStyle(TextSize.Medium, FontWeight.themeMedium)
        )
    }
}

/**
 * FlowRow starts a new row when a chip no longer fits the width, with 8 dp between chips in both
 * directions. maxLines limits how many rows are laid out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun drawTags(tags: List<ProductTag>, cardItem: CardItem,
    maxLines: Int = Int.MAX_VALUE
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxLines = maxLines,
    ) {
        tags.forEach {
            // The card's loading flag becomes the withBorder flag of every chip.
            drawTag(it, cardItem.isLoading)
        }
    }
}
