/*
 * Turns featured-cocktail configuration from the repository into view data for one featured
 * section. Each upstream emission is mapped: null or inactive parameters give null. Otherwise
 * toViewData keeps only sections that the store config provider marks visible and whose deeplink
 * resolves to a cocktail search. Collectors receive null whenever nothing qualifies.
 */
package app.cocktail2

import app.deeplink.DeeplinkResolver
import app.deeplink.Destination
import app.member.MobileConfigSystemParameter
import app.store2.StoreConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repositories.cocktail.FeaturedCocktailRepository
import search.viewdata.SearchCriteria

class FeaturedCocktailUseCaseImpl(
    featuredCocktailRepository: FeaturedCocktailRepository,
    private val deeplinkResolverUseCase: DeeplinkResolver,
    private val resourceServiceBridge: StoreConfigProvider
) : CocktailDetailSource {

    override val details: Flow<FeaturedSectionViewData?> =
        featuredCocktailRepository.getFeaturedCocktails().map { sectionParams ->
            sectionParams?.takeIf { it.active }?.let { params ->
                toViewData(params)
            }
        }

    private suspend fun cocktailSearchCriteria(sectionParams: MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection): SearchCriteria? {
        val deeplinkUrl = sectionParams.deeplink ?: return null

        // The safe cast turns any other destination into null, as a missing deeplink does above,
        // and either drops the section.
        return (deeplinkResolverUseCase.resolve(deeplinkUrl) as? Destination.CocktailsWithSearchParams)?.searchCriteria
    }

    private suspend fun toViewData(data: MobileConfigSystemParameter): FeaturedSectionViewData? {
        // A null or empty section list returns null before any visibility check or resolve call.
        val parameterSections = data.featuredCocktails?.takeIf { it.isNotEmpty() } ?: return null
        // Only visible sections whose deeplink resolves to a cocktail search become list items
        val offerSectionListItems = parameterSections
            .filter { resourceServiceBridge.isSectionVisible(section = it) }
            .mapNotNull { section ->
                cocktailSearchCriteria(sectionParams = section)?.let { criteria ->
                    FeaturedSectionViewData.ListItem(
                        title = section.title.orEmpty(),
                        imageUrl = section.imageUrl?.takeIf { it.isNotBlank() },
                        searchCriteria = criteria
                    )
                }
            }
        // Take three sections, one hidden and one resolving elsewhere: they give one item. If no
        // item survives, null is returned even for active parameters.
        return data.takeIf {
            offerSectionListItems.isNotEmpty()
        }?.let {
            FeaturedSectionViewData(
                title = it.title,
                sections = offerSectionListItems
            )
        }
    }
}
