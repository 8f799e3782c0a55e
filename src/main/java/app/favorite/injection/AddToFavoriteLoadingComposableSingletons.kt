/*
 * Holds three composable lambdas as singleton values, so the loading screen can hand fixed content
 * to its cards: a header placeholder, a tall rounded ShimmerBox, and a wrapper that draws the
 * whole AddToFavoriteLoadingView.
 */
package app.favorite.injection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.components.ShimmerBox
import app.catalog.ViewModelFactory

object AddToFavoriteLoadingComposableSingletons {
    val headerPreview: @Composable () -> Unit = @Composable {
        HeaderLoadingView()
    }

    val progressPreview: @Composable () -> Unit = @Composable {
        // Clip comes before padding, so the 4dp rounded corners apply to the outer bounds, and the
        // 24dp padding sits inside them.
        ShimmerBox(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .padding(24.dp)
                .fillMaxWidth()
                .height(364.dp)
        )
    }

    val addToFavoriteLoadingPreview: @Composable (ViewModelFactory) -> Unit = @Composable {
        AddToFavoriteLoadingView()
    }
}
