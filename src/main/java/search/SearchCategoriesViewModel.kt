/*
 * Declares the contract for a search category screen: a live list of clickable tile buttons, with
 * navigation through a CategoriesView delegate.
 */
package search

import com.norvabex.mobile.common.viewmodels.shared.ClickableTileContent
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel

abstract class SearchCategoriesViewModel: NavigableViewModel<CategoriesView>() {

    abstract val categoryItems: StateFlow<List<ButtonModel<ClickableTileContent>>>

}
