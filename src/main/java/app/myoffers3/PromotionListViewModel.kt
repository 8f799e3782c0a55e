package app.myoffers3

import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen contract exposing a title and a state flow of promotion rows.
 */
abstract class PromotionListViewModel : NavigableStateViewModel<ShopView>() {
    abstract val title: String
    abstract val promotions: StateFlow<List<PromotionItem>>
}
