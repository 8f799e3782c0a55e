/*
 * Declares the contract for a categories screen view model that navigates through
 * ProductRootCategoriesNavigator. It exposes the screen state as a StateFlow, along with a search
 * bar model and a toolbar model. Its companion packs the navigation data into Koin parameters.
 */
package app.search2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import product.navigation.ProductRootCategoriesNavigationData
import product.navigation.ProductRootCategoriesNavigator
import search.suggestions.SearchBarViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class DradaDorCategoriesViewModel : NavigableViewModel<ProductRootCategoriesNavigator>() {
    abstract val state: StateFlow<DradaDorCategoriesState>

    abstract val searchFilters: SearchBarViewModel

    abstract val navigationState : ToolbarViewModelBase

    companion object {
        /**
         * The returned holder carries exactly one value: the given navigation data.
         */
        fun createRoute(productRootCategoriesNavigationData: ProductRootCategoriesNavigationData): ParametersHolder {
            return parametersOf(productRootCategoriesNavigationData)
        }
    }
}
