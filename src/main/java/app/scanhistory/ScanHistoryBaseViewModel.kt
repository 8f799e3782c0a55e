/*
 * Defines the contract for a scan history screen view model: a toolbar, a top bar model and a
 * state flow of content, with navigation through ScanHistoryNavigator. The content is always one
 * of three states: product cards grouped by date, an empty view or an error alert.
 */
package app.scanhistory

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import app.cards.CardItem
import kotlinx.coroutines.flow.StateFlow

abstract class ScanHistoryBaseViewModel : NavigableViewModel<ScanHistoryNavigator>() {

    sealed interface ContentState {
        data class Products(val items: List<ProductsGroupedByDate>) : ContentState
        data class Empty(val emptyViewModel: ErrorContent) : ContentState
        data class Error(val errorViewModel: AlertViewModel) : ContentState
    }

    data class ProductsGroupedByDate(
        val date: String,
        val products: List<CardItem.ProductCard>
    )

    abstract val toolbar: ToolbarViewModelBase
    abstract val content: StateFlow<ContentState>
    abstract val stateHolder: TopBarModel
}
