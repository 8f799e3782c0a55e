/*
 * Holds one tab's identifier, display name, search criteria and optional banner data.
 */
package app.exhibition

import itemlist.BannerData
import search.viewdata.SearchCriteria

data class ExhibitionTabViewData(
    val id: String,
    val name: String,
    val searchCriteria: SearchCriteria,
    val bannerData: BannerData?
)
