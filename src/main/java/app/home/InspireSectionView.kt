/*
 * Draws a home-screen card from the state that InspireViewModel exposes, passing that state to
 * PilotButton, which hands a content value back to the layout lambda. InspireSectionView collects
 * the UI state, frames it in a white card with rounded corners and a border, and places an
 * optional icon beside a column that holds the title and a balance body. The kind of body comes
 * from the content's state. An InspireBalance state shows points and dollars side by side, while
 * an Unavailable state shows a message with an optional tinted icon and an optional action button,
 * styled by its ERROR or INFO style. Nothing is stored here: every frame is rebuilt from the
 * collected model.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.recipe.categories.withVisibleBorder
import androidx.compose.material3.Text
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Error700
import app.theme.Error900
import app.theme.Neutrals200
import app.theme.Neutrals600
import app.theme.Neutrals900
import app.theme.Bordeaux400
import app.theme.regularFontWeight
import buttons.ButtonModel
import app.dallelia.Balance
import app.dallelia.InspireBalanceState
import home.InspireViewModel

/**
 * The modifier parameter styles the outer card frame. pilotModifier goes only on the inner Row,
 * and its default of fillMaxWidth makes the Row span the card.
 */
@Composable
fun InspireSectionView(
    viewModel: InspireViewModel,
    modifier: Modifier = Modifier,
    pilotModifier: Modifier = Modifier.fillMaxWidth(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
    // value it receives triggers a recomposition of this card.
    val buttonsModel by viewModel.uiState().collectAsStateWithLifecycle()
    // The card is clipped before its background is drawn, so the white fill follows the 8dp
    // corners. The border uses the same shape, so the outline lines up with the clip.
    PilotButton(
        pilotButton = buttonsModel,
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = Color.White)
            .border(
                width = 1.dp,
                color = Color.Neutrals200,
                shape = RoundedCornerShape(8.dp),
            ),
        content = { content ->
            Row(
                modifier = pilotModifier.padding(horizontal = 12.dp, vertical = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When there is no icon, the Row holds only the column, and spacedBy adds no gap
                // in front of it.
                content.icon?.let { icon ->
                    Image(
                        painter = rememberIconPainter(icon),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    TitleView(content.title)
                    // A null state leaves only the title under the icon.
                    when (val balance = content.state) {
                        is InspireBalanceState.InspireBalance -> InspireBalanceView(balance)
                        is InspireBalanceState.Unavailable -> UnavailableBalanceView(balance)
                        null -> {}
                    }
                }
            }
        },
    )
}

@Composable
private fun TitleView(title: String) {
    Text(
        text = title,
        color = Color.Neutrals900,
        style = ThemeTokens.typography.headingStyle(
            size = TextSize.Small,
            weight = FontWeight.Medium,
        ),
    )
}

@Composable
private fun InspireBalanceView(
    balance: InspireBalanceState.InspireBalance,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both items receive the same isLoading flag, so their loading borders appear and
        // disappear together.
        BalanceItemView(balance.points, isLoading = balance.isLoading)

        BalanceItemView(balance.dollars, isLoading = balance.isLoading)
    }
}

@Composable
private fun RowScope.BalanceItemView(
    balance: Balance,
    isLoading: Boolean,
) {
    // weight(1f) makes the two items share the row equally, so each gets half the width whatever
    // the text length.
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.weight(1f),
    ) {
        Text(
            text = balance.value,
            modifier = Modifier.withVisibleBorder(isVisible = isLoading),
            color = Color.Neutrals900,
            style = ThemeTokens.typography.headingStyle(
                size = TextSize.Large,
                weight = FontWeight.Bold,
            ),
        )
        Text(
            text = balance.label,
            color = Color.Neutrals600,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.regularFontWeight,
            ),
        )
    }
}

/**
 * Each of the three when expressions covers both Style values. ERROR gives 8dp corners, an
 * Error700 fill and 8dp of inner padding. INFO gives no corners, no fill and no padding, so the
 * message sits flush with the card content. Adding a style means updating all three.
 */
@Composable
fun UnavailableBalanceView(
    content: InspireBalanceState.Unavailable,
) {
    // Padding comes after background, so the error fill also spreads under the padded area instead
    // of stopping at the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(
                when (content.style) {
                    InspireBalanceState.Unavailable.Style.ERROR -> 8.dp
                    InspireBalanceState.Unavailable.Style.INFO -> 0.dp
                }
            ))
            .background(
                when (content.style) {
                    InspireBalanceState.Unavailable.Style.ERROR -> Color.Error700
                    InspireBalanceState.Unavailable.Style.INFO -> Color.Transparent
                }
            )
            .padding(
                when (content.style) {
                    InspireBalanceState.Unavailable.Style.ERROR -> 8.dp
                    InspireBalanceState.Unavailable.Style.INFO -> 0.dp
                }
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The Error900 tint is applied for both styles, not only for ERROR.
        content.icon?.let {
            Image(
                painter = rememberIconPainter(it),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                colorFilter = ColorFilter.tint(Color.Error900),
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The explicit lineHeight parameter takes precedence over the line height in the body
            // style.
            Text(
                text = content.message,
                color = Color.Neutrals900,
                style = ThemeTokens.typography.bodyStyle(
                    size = TextSize.Large,
                    weight = FontWeight.regularFontWeight,
                ),
                lineHeight = 15.6.sp,
            )
            // The action button appears only when the model carries one, and it sits under the
            // message in the same centred column.
            content.actionButton?.let { ActionButtonView(it) }
        }
    }
}

/**
 * The 120dp corner radius gives a pill-shaped outline. The border uses the same shape as the clip
 * so the outline matches it. The String inside ButtonModel reaches the content lambda as the label
 * text.
 */
@Composable
private fun ActionButtonView(model: ButtonModel<String>) {
    PilotButton(
        pilotButton = model,
        modifier = Modifier
            .clip(RoundedCornerShape(120.dp))
            .border(
                width = 1.5.dp,
                color = Color.Bordeaux400,
                shape = RoundedCornerShape(120.dp),
            ),
        content = { label -> Text(text = label) },
    )
}
