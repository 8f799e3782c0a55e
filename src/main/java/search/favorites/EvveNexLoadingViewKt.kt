/*
 * Shows a loading placeholder made of twelve full-width shimmer rows, each 64dp tall and spaced
 * 8dp apart, in a column padded 16dp on the sides and top. Nothing is passed in, so every caller
 * gets the same fixed layout.
 */
package search.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.ShimmerBox

@Composable
fun EvveNexLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The count is fixed and does not depend on the screen height, so on tall screens the
        // column may not fill the space, and on short screens the extra rows are clipped.
        repeat(12) {
            ShimmerBox(modifier = Modifier
                .fillMaxWidth()
                .height(64.dp))
        }
    }
}
