/*
 * Renders a favorites list whose screen state comes from the view model's contentFlow. Each state
 * maps to one view: list or grid content, an error view, an empty view, or a notice that sharing
 * was revoked. All states sit inside an appearance observer and a pull-to-refresh container, both
 * driven by the same view model. The scroll states for the list and the grid are created at the
 * top, so content views only receive them.
 */
package search.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.ObserveAppearance
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import app.search5.ErrorView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Bordeaux400
import app.theme.Shades700
import app.theme.regularFontWeight
import com.norvabex.android.common.view.PrimaryActionButton
import compose.DeviceType
import compose.layoutType
import favorite.detail.FavoriteContent
import favorite.detail.FavoriteDetailViewModel
import ui.components.EmptyView
import itemlist2.PullToRefreshContainer

/**
 * Chooses the layout from layoutType(). Only DeviceType.PHONE gets the lazy list; any other device
 * type falls to the lazy grid. Each layout gets its own matching scroll state.
 */
@Composable
private fun FavoriteItemListContentView(
    viewModel: FavoriteDetailViewModel,
    content: FavoriteContent.Content,
    listState: LazyListState,
    gridState: LazyGridState,
    color: Color
) {
    val layoutType = layoutType()

    when (layoutType) {
        DeviceType.PHONE -> FavoriteItemLazyListView(viewModel, content, listState, color)
        else -> FavoriteItemLazyGridView(viewModel, content, gridState, color)
    }
}


/**
 * The color defaults to white and is used as the background for the content, error and empty
 * views. The sharing-revoked view does not receive it.
 */
@Composable
fun FavoriteItemListView(
    viewModel: FavoriteDetailViewModel,
    color: Color = Color.White
) {
    // Collecting with lifecycle awareness stops the flow while the lifecycle drops below STARTED.
    // The last value stays readable through list.value.
    val list = viewModel.contentFlow.collectAsStateWithLifecycle()
    // Both scroll states are remembered here, above the when branches, so scroll positions survive
    // when the content switches to another state and back. A state remembered inside a branch
    // would be lost once that branch leaves composition.
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()

    ObserveAppearance(appearanceLifecycle = viewModel) {
        // The refresh container is nested inside the appearance observer, so the same view model
        // serves both roles, with every content state underneath.
        PullToRefreshContainer(refreshable = viewModel) {
            // The when is used as a statement, so it does not have to be exhaustive. A
            // FavoriteContent subtype not listed here renders nothing.
            when (val favoriteContent = list.value) {
                is FavoriteContent.Content -> FavoriteItemListContentView(
                        viewModel = viewModel,
                        content = favoriteContent,
                        listState = listState,
                        gridState = gridState,
                        color = color,
                    )

                is FavoriteContent.Error -> ErrorView(favoriteContent.error, bgColor = color)
                is FavoriteContent.Empty -> EmptyView(
                    favoriteContent.emptyViewModel, backgroundColor = color
                )

                is FavoriteContent.SharingRevoked -> SharingRevokedView(favoriteContent)
            }
        }
    }
}

/**
 * Stacks an icon, a bold large title, a regular medium message and an action button, centred
 * vertically and horizontally with 24dp side padding. Spacers of 24dp, 12dp and 24dp separate the
 * pieces.
 */
@Composable
private fun SharingRevokedView(sharingRevoked: FavoriteContent.SharingRevoked
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The content description is null, so accessibility services skip the icon and the title
        // text carries the meaning.
        Image(
            painter = rememberIconPainter(sharingRevoked.image),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        SpacerVertical(24.dp)

        Text(
            text = sharingRevoked.title,
            color = Color.Bordeaux400,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.headingStyle(TextSize.Large, FontWeight.Bold)
        )

        SpacerVertical(12.dp)

        Text(
            text = sharingRevoked.message,
            color = Color.Shades700,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.regularFontWeight)
        )

        SpacerVertical(24.dp)

        // The button gets the state's actionButton as is, so its label and action come entirely
        // from the content model.
        PrimaryActionButton(sharingRevoked.actionButton)
    }
}
