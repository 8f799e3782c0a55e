/*
 * Abstract base for a search results screen view model: subclasses supply the results source, item
 * list, count and selection flows and banner state, while the top bar model is built once from the
 * factory at construction. The companion packs navigation data into Koin parameters.
 */
package itemlist

import app.cards.SearchViewModel
import app.catalog.ViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import kotlinx.coroutines.flow.StateFlow
import search.filter.FilterOptionsViewModel

abstract class SearchResultsScreenViewModel<N : SearchNavigationNode>(
    viewModelFactory: ViewModelFactory
) : NavigableViewModel<N>() {

    abstract val resultsSource: FilterOptionsViewModel?
    val sharedState: TopBarModel = viewModelFactory.textFieldViewModel()
    abstract val resultItems: List<SearchViewModel>
    abstract val resultCount: StateFlow<Int>
    abstract val selectedIndexFlow: StateFlow<SearchFilterState?>
    abstract val bannerState: ToolbarViewModelBase

    abstract fun selectResult(index: Int)

    companion object {
        // Wraps the navigation data as the single value of a Koin parameters holder.
        fun toNavigationState(navigationData: SearchResultsNavigationData): ParametersHolder = parametersOf(navigationData)
    }
}
