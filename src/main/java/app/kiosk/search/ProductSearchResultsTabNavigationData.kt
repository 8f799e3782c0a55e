/*
 * Bundles the inputs ProductSearchResultsTabViewModelImpl reads when it is built: texts to
 * translate for its button, criteria and a token for loading results and the title, an optional
 * banner, and the callback its button runs.
 */
package app.kiosk.search

import localization.Translatable as TranslatableText
import app.store2.SearchFeature
import itemlist.BannerData
import product.search.SearchToken
import search.viewdata.SearchCriteria

data class ProductSearchResultsTabNavigationData(
    val successTitle: TranslatableText,
    val errorTile: TranslatableText,
    val searchCriteria: SearchCriteria,
    val initialSearchCriteria: SearchCriteria,
    val searchToken: SearchToken,
    val bannerData: BannerData?,
    val onTabSelected: (ProductSearchResultsTabViewModel) -> Unit,
    val searchFeature: SearchFeature,
)
