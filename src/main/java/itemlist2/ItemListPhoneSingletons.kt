/*
 * Holds the phone item list's composable lambdas as object properties, so each lambda is one
 * instance shared across recompositions. One shows a 24dp spinner or a spacer of the same height,
 * depending on a loading flag. The other renders ItemListView with the factory's banner search
 * view model.
 */
package itemlist2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import preview.PreviewViewModelFactory as ViewModelFactory
import app.theme.Merlot

object ItemListPhoneSingletons {

    val loadingIndicatorLambda: @Composable (Boolean) -> Unit = { loadingOrSpinner(it) }
    val itemCountLambda: @Composable (ViewModelFactory) -> Unit = { itemCountText(it) }

    @Composable
    private fun itemCountText(factory: ViewModelFactory) {
        ItemListView(factory.createBannerSearchViewModel())
    }

    @Composable
    private fun loadingOrSpinner(loading: Boolean) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.Merlot,
                strokeWidth = 2.dp
            )
        } else {
            // The spacer matches the spinner's 24dp, so the layout keeps its height whether
            // loading or not.
            SpacerVertical(24.dp)
        }
    }
}
