/*
 * Lays out the loading state as a padded, full-size column of two ElevatedFavoriteCard instances.
 * The first card's content is headerPreview and the second is progressPreview, both taken from
 * AddToFavoriteLoadingComposableSingletons. headerPreview in turn calls HeaderLoadingView here, so
 * the two files depend on each other.
 */
package app.favorite.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.components.ShimmerBox
import app.compose.utils.SpacerVertical as VerticalSpacer
import unnamed.ElevatedFavoriteCard

@Composable
fun AddToFavoriteLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        ElevatedFavoriteCard(AddToFavoriteLoadingComposableSingletons.headerPreview)
        VerticalSpacer(8.dp)
        ElevatedFavoriteCard(AddToFavoriteLoadingComposableSingletons.progressPreview)
    }
}

@Composable
internal fun HeaderLoadingView() {
    // Children are spaced 16dp apart and centered, so the narrow 128dp bar sits under the middle
    // of the full-width block.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Here clip follows the size modifiers, so the rounded corners fit the final 130dp-tall,
        // full-width box; progressPreview clips before its padding instead.
        ShimmerBox(
            modifier = Modifier
                .height(130.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
        )
        ShimmerBox(
            modifier = Modifier
                .height(16.dp)
                .width(128.dp)
                .clip(RoundedCornerShape(4.dp))
        )
    }
}
