/*
 * Builds the Koin parameter holder used to construct a search results view model, bundling search
 * criteria, token, catalog type, feature and a banner data flow.
 */
package itemlist

import app.cards.SearchViewModel
import app.store2.SearchFeature
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import product.search.SearchToken
import search.viewdata.ProductType
import search.viewdata.SearchCriteria

abstract class SearchResultsViewModel : SearchViewModel() {

    companion object {
        fun createViewModel(
            initialSearchCriteria: SearchCriteria,
            searchToken: SearchToken?,
            catalogType: ProductType,
            searchFeature: SearchFeature,
            bannerData: Flow<BannerData?>,
        ): ParametersHolder {
            // Values are passed in this order, so any definition that reads them by position
            // depends on it.
            return parametersOf(
                initialSearchCriteria,
                // A fresh token is generated when none is given
                searchToken ?: SearchToken.newToken(),
                catalogType,
                searchFeature,
                bannerData,
            )
        }
    }
}
