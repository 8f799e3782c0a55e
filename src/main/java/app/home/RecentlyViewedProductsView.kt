/*
 * Renders the recently viewed products section: a rounded card with a title row and a see-all
 * button, followed by a horizontally scrolling row of product cards. The content is collected from
 * the view model's observeCarousel flow as Compose state, and nothing is drawn while that state is
 * null. The button label and each card's body come from the slot lambdas in
 * RecentlyViewedProductsLambdas, and this file supplies the size, border, shadow and clipping
 * around them.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import buttons.ButtonModel
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.accent
import app.theme.cardBorder
import app.theme.primaryText
import app.theme.surfaceBackground
import home.CarouselViewModel
import home.CarouselViewModel.CarouselContent
import home.CarouselViewModel.CarouselContent.CarouselProduct

@Composable
fun RecentlyViewProductsView(
    viewModel: CarouselViewModel
) {
    // The early return emits nothing, so the section takes no space until the carousel has
    // content; a later non-null value recomposes the section into view.
    val content = currentState(viewModel.observeCarousel().collectAsState()) ?: return
    val products = content.products

    // Modifier order matters: the first padding is an outer margin, clip and background then cover
    // only the inner area, and the last vertical padding insets the content inside the coloured
    // card.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.surfaceBackground)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title the width left after the button, so a long title wraps
            // instead of pushing the button out of the row.
            Text(
                text = content.title,
                modifier = Modifier.weight(1f),
                color = Color.primaryText,
                style = PilotTheme.typography.heading(TextSize.XLarge, FontWeight.Bold),
            )
            // Clip and border share a 120dp corner radius; RoundedCornerShape limits corners to
            // half the smaller side, so the button is drawn as a pill.
            PilotButton(
                content.seeAllButton,
                Modifier
                    .clip(RoundedCornerShape(120.dp))
                    .border(1.5.dp, Color.accent, RoundedCornerShape(120.dp)),
                RecentlyViewedProductsLambdas.buttonLabelContent,
            )
        }
        // The scroll position survives recomposition while the section stays composed, so a new
        // products list keeps the row where the user left it.
        val scrollState = rememberScrollState()
        Row(
            // Intrinsic max height lets every card fill the height of the tallest one
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards are emitted in list order without keys; an empty list leaves the row with no
            // height under the title.
            for (product in products) {
                ProductView(product)
            }
        }
    }
}

/**
 * Each card is 196dp wide and fills the row's intrinsic height, so all cards match the tallest
 * one. The shadow comes before clip so it is drawn outside the clipped shape, with 5% black spot
 * and ambient colours, and the border comes last so it is drawn over the clipped content.
 */
@Composable
private fun ProductView(product: ButtonModel<CarouselProduct>) {
    PilotButton(
        product,
        Modifier
            .width(196.dp)
            .fillMaxHeight()
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(8.dp),
                spotColor = Color.Black.copy(alpha = 0.05f),
                ambientColor = Color.Black.copy(alpha = 0.05f),
            )
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Color.cardBorder, RoundedCornerShape(8.dp)),
        RecentlyViewedProductsLambdas.productContent,
    )
}

/**
 * The value is read while the caller composes, so Compose tracks the read and recomposes the
 * caller when the carousel content changes.
 */
private fun currentState(state: State<CarouselContent?>): CarouselContent? = state.value
