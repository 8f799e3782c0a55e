/*
 * Abstract detail view model exposing the current FavoriteContent and a loading flag as state
 * flows; onViewStarted does nothing unless overridden.
 */
package favorite.detail

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.product3.ProductDataLoader
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class FavoriteDetailViewModel : ProductDataLoader, NavigableViewModel<FavoriteDetailView>() {

    abstract val contentFlow: StateFlow<FavoriteContent>

    open fun onViewStarted() {

    }

    abstract val loadingFlow: StateFlow<Boolean>

    companion object {
        // Wraps the navigation data as Koin parameters for injecting the view model.
        fun createNavigationRoute(navigationData: FavoriteListDetailNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }

}
