package itemlist

import app.store2.SearchFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.viewdata.Catalog
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import search.viewdata.getCatalogType

/**
 * Navigation data for the search results screen.
 *
 * @property searchResults list of currently displayed search results and their metadata
 * @property searchFeature container for features that define search product list specics
 * @property initialCatalog initially selected catalog
 */
@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.search.results.SearchResultsNavigationData")
data class SearchResultsNavigationData(
    val searchResults: List<SearchResults>,
    val searchFeature: SearchFeature,
    val initialCatalog: Catalog = searchResults.first().catalog
) {
    /**
     * Is private import flow
     */
    fun hasDradaDorProduct(): Boolean =
            searchResults.any { it.searchCriteria.getCatalogType() == ProductType.PRIVATE_IMPORT_PRODUCT }

    /**
     * The serial name is fixed and does not follow this package, so encoded entries keep decoding
     * after the class moves; changing it breaks decoding of data written under the old name. The
     * first entry's catalog is the default initialCatalog, so an empty searchResults list throws
     * unless initialCatalog is passed.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.viewmodels.search.results.SearchResultsNavigationData.SearchResults")
    data class SearchResults(
        val title: String? = null,

        val pillTitle: String = "",

        /**
         * Allows to provide expected list count if it is already known
         */
        val count: Int? = null,

        val searchCriteria: SearchCriteria,

        val bannerData: BannerData? = null,

        /**
         * Catalog for this particular list of products
         */
        val catalog: Catalog,
    )


}
