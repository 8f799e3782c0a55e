/*
 * Holds the title, icon, colours, section type, Float weight and analytics data for one search
 * section. It is not serializable and has no defaults, so each field must be given.
 */
package app.categories

import app.search2.SearchAnalyticViewData
import app.resources5.ColorResource
import app.resources5.ImageResource

data class SearchSectionViewData(
    val title: String,
    val titleColor: ColorResource,
    val icon: ImageResource,
    val iconColor: ColorResource,
    val backgroundColor: ColorResource,
    val searchSectionType: SearchSectionType,
    val weight: Float,
    val analyticViewData: SearchAnalyticViewData,
)
