/*
 * Serializable enum that tags filters as attribute or category filters; the category-path lookups
 * test for CATEGORY.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.FilterType")
enum class FilterType {
    ATTRIBUTE,
    CATEGORY;
}
