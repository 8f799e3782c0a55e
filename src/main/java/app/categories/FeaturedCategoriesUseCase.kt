package app.categories

import kotlinx.coroutines.flow.Flow
import searchhome.FeaturedCategoryItem

interface FeaturedCategoriesUseCase {

    /**
     * Emits plain lists; the implementation drops failed lookups instead of surfacing errors.
     */
    val featuredCategories: Flow<List<FeaturedCategoryItem>>

    val searchSections: Flow<List<SearchSectionViewData>>
}
