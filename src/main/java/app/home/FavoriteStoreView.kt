/*
 * Renders a favorite-store card from the store content held by a StoreContentViewModel.
 * FavoriteStoreView collects that content as Compose state and stacks a header, a bordered details
 * panel, an optional see-top-picks button and a top-picks section, so each new emission recomposes
 * the card. The top-picks section comes from its own StateFlow, collected separately, so it can
 * appear, change or vanish without the rest of the content changing. Most text, icons and the
 * status dot take a loading-placeholder modifier driven by the shared isLoading flag. Every button
 * goes through PilotButton, which passes its payload to a content lambda that draws a label, icon
 * or product name.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical as VerticalSpacer
import app.theme.Regular
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Error900
import app.theme.outlineVariant
import app.theme.StatusOpen
import app.theme.TextPrimary
import app.theme.textSecondary
import app.theme.WarmGray
import tags.AvailabilityTag as ActionPayload
import app.ui.modifiers.shimmer as loadingPlaceholder
import buttons.ButtonModel as ButtonState
import richtext.RichText
import home.StoreContentViewModel
import home.StoreContentViewModel.StoreContent
import home.StoreContentViewModel.StoreContent.StoreStatus
import home.StoreContentViewModel.StoreContent.GardaNia
import home.StoreContentViewModel.StoreContent.GardaNia.TopPickProduct
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FavoriteStoreView(viewModel: StoreContentViewModel) {
    // collectAsState with no initial value only accepts a StateFlow, so the first composition
    // already has a StoreContent and the children can read it without a null check.
    val storeContent by viewModel.observeStoreContent().collectAsState()

    // Modifier order sets the layout: the first paddings are outer margins outside the clipped
    // white background and border, and the last padding(16.dp) is the inner padding inside the
    // border.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = Color.outlineVariant,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(16.dp),
    ) {
        HeaderView(storeContent)
        VerticalSpacer(8.dp)
        StoreDetailsView(storeContent)
        // The spacer above this button lives inside SeeTopPicksButton, so no gap is left when
        // seeTopPicksButton is null.
        storeContent.seeTopPicksButton?.let { seeTopPicksButton ->
            SeeTopPicksButton(seeTopPicksButton)
        }
        TopPicksView(storeContent.topPicksSection)
    }
}

@Composable
private fun HeaderView(content: StoreContent) =
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is optional; without it the title starts at the row's left edge, and the 8dp
        // spacing applies only between the children that are present.
        content.title.icon?.let {
            Image(
                painter = rememberIconPainter(it.image),
                contentDescription = it.contentDescription,
                modifier = Modifier.size(28.dp).loadingPlaceholder(content.isLoading),
            )
        }

        // weight(1f) gives the title all width the icon and edit button leave, which pushes the
        // edit button to the row's end.
        Text(
            text = content.title.text,
            modifier = Modifier.weight(1f).loadingPlaceholder(content.isLoading),
            color = Color.TextPrimary,
            style = ThemeTokens.typography.title(TextSize.XLarge, FontWeight.Bold),
        )

        content.editButton?.let {
            // offset moves the 36dp button 8dp right into the card's inner padding when drawn,
            // without changing how the title is measured. The clip comes after it, so the circular
            // touch and draw area moves with it.
            PilotButton(
                pilotButton = it,
                modifier = Modifier.size(36.dp).offset(x = 8.dp).clip(CircleShape),
            ) { icon ->
                Image(painter = rememberIconPainter(icon.image), contentDescription = icon.contentDescription)
            }
        }
    }

@Composable
private fun SeeTopPicksButton(button: ButtonState<ActionPayload>) {
    // Keeping the spacer here ties the 10dp gap to the button, so it appears only when the button
    // does.
    VerticalSpacer(10.dp)
    PilotButton(
        pilotButton = button,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
    ) { label ->
        Text(text = label.text)
    }
}

@Composable
private fun StoreDetailsView(content: StoreContent) {
    // This inner panel has a border but no background of its own, so the card's white shows
    // through.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = Color.outlineVariant,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(16.dp),
    ) {
        // When storeDetails is null, only the find-another-store and set-as-favorite buttons can
        // appear in this panel.
        content.storeDetails?.let { storeDetails ->
            Text(
                text = storeDetails.name,
                modifier = Modifier.loadingPlaceholder(content.isLoading),
                color = Color.textSecondary,
                style = ThemeTokens.typography.body(TextSize.Small, FontWeight.Bold),
            )

            // The 8dp spacer sits inside the let, so a null banner leaves no empty gap under the
            // name.
            storeDetails.banner?.let { subHeader ->
                VerticalSpacer(8.dp)
                Text(
                    text = subHeader,
                    modifier = Modifier.loadingPlaceholder(content.isLoading),
                    color = Color.TextPrimary,
                    style = ThemeTokens.typography.title(TextSize.Large, FontWeight.Normal),
                )
            }
            VerticalSpacer(16.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each item in this row is optional. When all three are present, the 6dp status
                // dot comes first, the status text takes the remaining width after the two 4dp
                // gaps, and the distance ends up at the right edge.
                storeDetails.status?.let {
                    Box(
                        Modifier
                            .loadingPlaceholder(content.isLoading)
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(it.getStoreStatusColor()),
                    )
                }

                // Because of weight(1f), a missing statusText leaves nothing to fill the row, so
                // the distance then sits right after the dot instead of at the end.
                storeDetails.statusText?.let {
                    RichText(
                        content = it,
                        modifier = Modifier.weight(1f).loadingPlaceholder(content.isLoading),
                        color = Color.textSecondary,
                        style = ThemeTokens.typography.title(TextSize.Large, FontWeight.Regular),
                    )
                }

                storeDetails.distanceToUser?.let {
                    Text(
                        text = it,
                        modifier = Modifier.loadingPlaceholder(content.isLoading),
                        color = Color.textSecondary,
                        style = ThemeTokens.typography.title(TextSize.Large, FontWeight.Regular),
                    )
                }
            }
        }

        // This button's payload is passed straight to Text, while the set-as-favorite button reads
        // label.text, because the two buttons carry different payload types.
        content.findAnotherStoreButton?.let {
            VerticalSpacer(16.dp)
            PilotButton(
                pilotButton = it,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.TextPrimary),
            ) { label ->
                Text(text = label)
            }
        }
        content.setAsFavoriteStoreButton?.let {
            VerticalSpacer(8.dp)
            PilotButton(
                pilotButton = it,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)),
            ) { label ->
                Text(text = label.text)
            }
        }
    }
}

@Composable
private fun RowScope.StorePickProductView(content: ButtonState<TopPickProduct>) {
    PilotButton(
        pilotButton = content,
        modifier =
            Modifier
                .weight(1f)
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(8.dp),
                    spotColor = Color.Black.copy(alpha = 0.05f),
                    ambientColor = Color.Black.copy(alpha = 0.05f),
                )
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = Color.outlineVariant,
                    shape = RoundedCornerShape(8.dp),
                ),
    ) { product ->
        Text(text = product.name)
    }
}

@Composable
private fun TopPicksView(content: StateFlow<GardaNia?>) {
    // A null value hides the whole section, including its top spacer.
    val topPicks by content.collectAsState()
    topPicks?.let { topPicksSection ->
        VerticalSpacer(16.dp)
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = topPicksSection.title,
                    modifier = Modifier.weight(1f),
                    color = Color.TextPrimary,
                    style = ThemeTokens.typography.title(TextSize.XLarge, FontWeight.Bold),
                )
                PilotButton(
                    pilotButton = topPicksSection.seeMoreButton,
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(120.dp))
                            .border(
                                width = 1.5.dp,
                                color = Color.TextPrimary,
                                shape = RoundedCornerShape(120.dp),
                            ),
                ) { label ->
                    Text(text = label)
                }
            }
            VerticalSpacer(8.dp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // products is a Pair, so there are always exactly two cards. With weight 1 each
                // and 8dp spacing, each card is (rowWidth − 8dp) / 2 wide; for example, a 320dp
                // row gives two 156dp cards.
                StorePickProductView(topPicksSection.products.first)
                StorePickProductView(topPicksSection.products.second)
            }
        }
    }
}

/**
 * Get the corresponding color for this store status
 */
private fun StoreStatus.getStoreStatusColor(): Color =
    when (this) {
        // The when has no else branch, so it must cover every StoreStatus value. Adding a new
        // status will not compile until it is given a color here.
        StoreStatus.OPEN -> Color.StatusOpen
        StoreStatus.CLOSED -> Color.WarmGray
        StoreStatus.TEMPORARILY_CLOSED -> Color.Error900
    }
