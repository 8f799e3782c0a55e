/*
 * Builds a vertically scrolling screen from NotInspireConnected content. It shows a gradient
 * header with layered artwork, an icon, titles and pill-shaped action buttons, then a titled,
 * horizontally scrolling row of perk cards. renderMyOffersNotInspireConnected passes each content
 * section to a private composable. Each one reads fields directly and holds no state beyond the
 * remembered scroll positions. The optional secondary title and secondary button are drawn only
 * when they are non-null.
 */
package app.myoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import buttons.ButtonModel
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter as loadImageResource
import app.myoffers3.ShopContent.NotInspireConnected
import app.myoffers3.ShopContent.NotInspireConnected.InspirePerk
import app.myoffers3.ShopContent.NotInspireConnected.InspirePerksSection
import app.myoffers3.ShopContent.NotInspireConnected.InspireStateSection
import com.norvabex.android.R
import app.compose.utils.SpacerVertical
import app.theme.BlueGrey
import app.theme.Cream300
import app.theme.GradientEnd
import app.theme.Neutrals000
import app.theme.Neutrals200
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.regularFontWeight

/**
 * Draws one perk card at a fixed 192dp width. fillMaxHeight works with the parent row's
 * IntrinsicSize.Max, so every card stretches to the tallest card's height. The clip comes before
 * the background so the fill gets rounded corners, and the border reuses the same shape. The
 * padding comes last in the chain, so the 16dp inset sits inside the border.
 */
@Composable
private fun renderInspirePerkView(perk: InspirePerk) {
    Column(
        modifier = Modifier.width(192.dp).fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Cream300)
            .border(
                width = 1.dp,
                color = Color.Neutrals200,
                shape = RoundedCornerShape(8.dp)
            ).padding(16.dp),
    ) {
        // ContentScale.FillHeight scales the icon so its height matches the 64dp box, keeping its
        // aspect ratio.
        Image(
            painter = loadImageResource(perk.icon),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.FillHeight,
        )
        SpacerVertical(16.dp)
        // The description is drawn above the title, in small bold body text, and the title follows
        // in a larger regular-weight heading.
        Text(
            text = perk.description,
            color = Color.Neutrals000,
            style = ThemeTokens.typography.bodyStyle(size = TextSize.Small, weight = FontWeight.Bold),
        )
        SpacerVertical(8.dp)
        Text(
            text = perk.title,
            color = Color.Neutrals000,
            style = ThemeTokens.typography.headingStyle(size = TextSize.Large, weight = FontWeight.regularFontWeight)
        )
    }
}

@Composable
private fun renderInspirePerksSection(section: InspirePerksSection) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            text = section.title,
            color = Color.Neutrals000,
            style = ThemeTokens.typography.headingStyle(size = TextSize.XLarge, weight = FontWeight.Bold),
        )
        // Equal-height cards in a horizontally scrolling row
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards appear in list order, and an empty list leaves the section title above an
            // empty row. The padding follows horizontalScroll in the modifier chain, so the 16dp
            // side inset belongs to the scrolled content. The first card therefore starts 16dp in,
            // and the last card ends 16dp before the scroll limit.
            section.items.forEach { perk ->
                renderInspirePerkView(perk = perk)
            }
        }
    }
}

@Composable
private fun renderInspireStateSection(state: InspireStateSection) {
    // Offset.Infinite as the end point makes the gradient run diagonally from the top-left corner
    // to the bottom-right corner of the drawn area, whatever height the header takes. Box draws
    // its children in order, so these images lie beneath the text column declared after them.
    Box(
        modifier = Modifier.fillMaxWidth().background(
            Brush.linearGradient(
                colors = listOf(Color.BlueGrey, Color.GradientEnd),
                start = Offset(0f, 0f),
                end = Offset.Infinite,
            )
        ),
    ) {
        // Decorative artwork layered behind the header content
        Image(
            painter = painterResource(R.drawable.inspire_header_top_start),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopStart),
        )
        // This is the rearmost of three images anchored at the bottom-end corner, and the middle
        // and front images declared below are painted over it.
        Image(
            painter = painterResource(R.drawable.inspire_header_bottom_end_back),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
        )
        // Anchored bottom-start, then shifted 16dp toward the end.
        Image(
            painter = painterResource(R.drawable.inspire_header_bottom_start),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart).offset(x = 16.dp),
        )
        Image(
            painter = painterResource(R.drawable.inspire_header_bottom_end_middle),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd),
        )
        // The front bottom-end layer is shifted 66dp toward the start, so it only partly covers
        // the two layers behind it.
        Image(
            painter = painterResource(R.drawable.inspire_header_bottom_end_front),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomEnd).offset(x = (-66).dp),
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // FillWidth scales the icon to the fixed 44dp width, and its height follows the
                // image's aspect ratio.
                Image(
                    painter = loadImageResource(state.inspireIcon),
                    contentDescription = null,
                    modifier = Modifier.width(44.dp),
                    contentScale = ContentScale.FillWidth,
                )
                Column {
                    Text(
                        text = state.title,
                        color = Color.Cream300,
                        style = ThemeTokens.typography.headingStyle(size = TextSize.XLarge, weight = FontWeight.Bold),
                    )
                    SpacerVertical(8.dp)

                    Text(
                        text = state.subtitle,
                        color = Color.Cream300,
                        style = ThemeTokens.typography.headingStyle(size = TextSize.Large, weight = FontWeight.regularFontWeight),
                    )
                    SpacerVertical(12.dp)
                    // The primary action is always rendered, unlike the secondary title and
                    // button.
                    renderPillButton(state.primaryActionButton)
                    SpacerVertical(24.dp)
                    // When secondaryTitle or secondaryActionButton is null, only that element is
                    // skipped. The 24dp and 12dp spacers are still emitted, so a header with
                    // neither keeps a 36dp gap under the primary button.
                    state.secondaryTitle?.let {
                        Text(
                            text = it,
                            color = Color.Cream300,
                            style = ThemeTokens.typography.headingStyle(size = TextSize.XLarge, weight = FontWeight.Bold),
                        )
                    }
                    SpacerVertical(12.dp)
                    state.secondaryActionButton?.let { renderPillButton(it) }
                }
            }
        }
    }
}

@Composable
fun renderMyOffersNotInspireConnected(content: NotInspireConnected) {
    // The whole screen scrolls vertically, while the perks row keeps its own horizontal scroll
    // state. The two axes differ, so the nested scrolling does not conflict.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
    ) {
        renderInspireStateSection(content.inspireStateSection)
        renderInspirePerksSection(content.inspirePerksSection)
        // Leaves 72dp of empty space after the perks, so the last cards can scroll clear of the
        // bottom edge.
        SpacerVertical(72.dp)
    }
}

/**
 * A 120dp corner radius exceeds half the button's height, so both ends render as full semicircles,
 * which gives the pill shape. The border uses the same shape. PilotButton receives the model, this
 * modifier and a label lambda, and the lambda draws its argument in cream text with 16dp by 8dp
 * padding.
 */
@Composable
private fun renderPillButton(text: ButtonModel<String>) {
    PilotButton(
        text,
        Modifier.clip(RoundedCornerShape(120.dp))
            .border(
                width = 1.dp,
                color = Color.Cream300,
                shape = RoundedCornerShape(120.dp)
            ),
        { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Color.Cream300) },
    )
}
