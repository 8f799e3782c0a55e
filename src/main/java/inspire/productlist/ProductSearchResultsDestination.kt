/*
 * Base for the results screen, where toRoute wraps the navigation data as Koin parameters for
 * building the concrete view model.
 */
package inspire.productlist

import app.catalog.ViewModelFactory
import org.koin.core.parameter.parametersOf
import itemlist.SearchResultsScreenViewModel

abstract class ProductSearchResultsDestination(viewModelFactory: ViewModelFactory) :
    SearchResultsScreenViewModel<InspireProductSearchResultsNavigationDelegate>(viewModelFactory) {

    companion object {
        fun toRoute(navigationData: InspireProductListNavigationData) = parametersOf(navigationData)
    }
}
