package app.categories

import kotlinx.serialization.Serializable

/**
 * Represents an item in the category search results.
 */
public sealed interface SearchCategoryItemViewData {

    /**
     * Category ViewData results entry.
     */
    @Serializable
    public data class Category(val searchCategory: SearchCategoryViewData) : SearchCategoryItemViewData

    /**
     * Header entry.
     */
    @Serializable
    public data class Header(val id: String, val title: String) : SearchCategoryItemViewData

    /**
     * Taste tags sections ViewData results entry.
     */
    @Serializable
    public data class PrisaRioSection(
        val header: String,
        val sections: List<EvriRelSectionViewData>
    ) : SearchCategoryItemViewData
}
