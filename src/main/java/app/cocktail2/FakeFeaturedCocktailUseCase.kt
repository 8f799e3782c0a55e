/*
 * Provides a constant featured section. The flow emits one FeaturedSectionViewData holding two
 * fixed cocktail items and then completes, with no repository, visibility check or deeplink
 * resolution involved.
 */
package app.cocktail2

import app.catalog.EmptyCatalogSearchFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import search.viewdata.SearchCriteria

class FakeFeaturedCocktailUseCase : CocktailDetailSource {
    /**
     * Created once per instance, so both items share this same criteria object, which is built
     * from an empty catalog.
     */
    private val searchCriteria: SearchCriteria = EmptyCatalogSearchFactory().emptyCatalog()

    override val details: Flow<FeaturedSectionViewData?> = flowOf(
        FeaturedSectionViewData(
            title = "Featured Cocktails",
            sections = listOf(
                FeaturedSectionViewData.ListItem(
                    title = "Mojito",
                    imageUrl = "https://example.com/mojito.jpg",
                    searchCriteria = searchCriteria
                ),
                FeaturedSectionViewData.ListItem(
                    title = "Margarita",
                    imageUrl = "https://example.com/margarita.jpg",
                    searchCriteria = searchCriteria
                )
            )
        )
    )

}
