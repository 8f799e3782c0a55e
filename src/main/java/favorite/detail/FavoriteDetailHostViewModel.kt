/*
 * Abstract host view model for the favorite detail screen that navigates a FavoriteDetailScreen.
 * Subclasses supply the filter-options, message and navigator flows plus the nested detail view
 * model, while stateHolder is built once from the given factory at construction.
 */
package favorite.detail

import app.catalog.ViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import kotlinx.coroutines.flow.StateFlow
import search.filter.FilterOptionsViewModel

abstract class FavoriteDetailHostViewModel(
    viewModelFactory: ViewModelFactory
): NavigableViewModel<FavoriteDetailScreen>() {
    val stateHolder: TopBarModel = viewModelFactory.textFieldViewModel()
    abstract val stateFlow: StateFlow<FilterOptionsViewModel?>
    abstract val detailViewModel: FavoriteDetailViewModel
    abstract val messageFlow: StateFlow<ActionButtonState<String>?>
    abstract val navigator: ToolbarViewModelBase

    companion object
}
