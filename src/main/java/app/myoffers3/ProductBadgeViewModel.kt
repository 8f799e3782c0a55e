/*
 * Declares a product-badge view model exposing an optional state flow of badge content: icon,
 * quantity, label, loading flag and an available or not-available style. The FACTORY packs the
 * scope, product SKU and store ID as Koin parameters in that order.
 */
package app.myoffers3

import icons.IconModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.parametersOf

abstract class ProductBadgeViewModel : NavigableStateViewModel<ErrorViewState>() {

    abstract val content: StateFlow<Content?>

    /**
     * Icon and quantity may be absent, but the label and style are always required.
     */
    data class Content(
        val icon: IconModel?,
        val quantity: String?,
        val label: String,
        val isLoading: Boolean,
        val style: AvailabilityStyle
    ) {

        enum class AvailabilityStyle {
            NOT_AVAILABLE, AVAILABLE
        }
    }

    companion object FACTORY {
        fun invoke(viewModelScope: CoroutineScope, productSku: String, storeId: String) =
            parametersOf(viewModelScope, productSku, storeId)
    }
}
