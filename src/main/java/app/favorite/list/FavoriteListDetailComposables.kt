/*
 * Holds two reusable composable lambdas. The first draws a full-width PilotErrorBox inside an
 * animated-visibility scope. The second asks a ViewModelFactory for a filter panel view model and
 * shows FavoriteListDetailResultsView with it.
 */
package app.favorite.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import preview.PreviewViewModelFactory as ViewModelFactory
import ui.components.PilotErrorBox

internal object FavoriteListDetailComposables {
    internal val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope.(PilotErrorViewModel) -> Unit) =
        { viewModel ->
            PilotErrorBox(modifier = Modifier.fillMaxWidth(), viewModel)
        }

    /**
     * The factory is called again each time this lambda recomposes, because its result is not
     * remembered here.
     */
    internal val detailResultsLambda: @Composable (ViewModelFactory) -> Unit =
        { FavoriteListDetailResultsView(it.createFilterPanelViewModel()) }
}
