package ui.stepper

import app.kiosk.search.ListDetailNavigator
import app.store2.Screen
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.parametersOf
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData

/**
 * A product tile's add-to-cart control. Its navigator opens the item sheet, or asks for a refresh
 * (login) before adding.
 */
abstract class ItemStepperViewModel : NavigableViewModel<ListDetailNavigator>() {
    /**
     * Emits once each time the quantity is sent to the cart.
     */
    abstract fun getQuantityChanges(): MutableSharedFlow<Unit>

    abstract fun getStepperState(): StateFlow<StepperControlState>

    companion object {
        // The order is the implementation's constructor order.
        fun createParameters(
            coroutineScope: CoroutineScope,
            itemViewData: ProductViewData,
            itemQuantityInCart: Int,
            screen: Screen,
            itemListViewData: ItemListViewData,
        ) = parametersOf(coroutineScope, itemViewData, itemQuantityInCart, screen, itemListViewData)
    }
}
