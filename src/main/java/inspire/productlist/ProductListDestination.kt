package inspire.productlist

import app.cards.SearchViewModel
import org.koin.core.parameter.parametersOf

/**
 * Simple view model to render InSPIRE products
 */
abstract class ProductListDestination : SearchViewModel() {

    companion object {
        /**
         * Packs the navigation data into the route parameters this destination is opened with.
         */
        fun toRoute(navigationData: InspireProductListNavigationData) = parametersOf(navigationData)
    }
}
