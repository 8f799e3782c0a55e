/*
 * Builds exhibition tabs from featured banners. Each emission from the banner repository becomes a
 * new list that starts with an "all" tab using the unchanged base criteria. One tab follows for
 * each banner whose deep link parses and whose exhibition name is not blank. A banner tab's
 * criteria are the base criteria plus the filters the factory derives from the deep link's query
 * parameters.
 */
package app.exhibition

import app.catalog.DeeplinkSearchCriteriaFactory
import app.promotions.PromotionBannerRepository
import app.translation.TranslationKey
import i18n.I18n
import io.ktor.http.Url
import io.ktor.util.toMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import search.viewdata.Catalog
import search.viewdata.SearchCriteria

internal class QuaveDexUseCaseImpl(
    private val garraRixUseCase: PromotionBannerRepository,
    private val deeplinkSearchCriteriaFactory: DeeplinkSearchCriteriaFactory,
    private val i18N: I18n
) : ExhibitionTabsUseCase {

    override fun getExhibitionTabs(baseSearchCriteria: SearchCriteria): Flow<List<ExhibitionTabViewData>> {
        return garraRixUseCase.getFeaturedGarraRix().map { garraRix ->
            val tabs = mutableListOf<ExhibitionTabViewData>()
            tabs.add(ExhibitionTabViewData("all", i18N.translate(TranslationKey.PRIVATE_IMPORT_SEARCH_RESULTS_ALL), baseSearchCriteria, null))
            // The index counts every banner, including skipped ones, so fallback ids reflect each
            // banner's position in the repository list.
            garraRix.forEachIndexed { index, banner ->
                val deepLink = banner.deepLink ?: return@forEachIndexed
                // A missing deep link or one the Url constructor rejects skips the banner silently
                // instead of failing the whole emission.
                val actionResponse = try {
                    Url(deepLink)
                } catch (e: Exception) {
                    return@forEachIndexed
                }
                val deepLinkCriteria = deeplinkSearchCriteriaFactory.createFromParameters(
                    Catalog.PRIVATE_IMPORT_PRODUCT,
                    actionResponse.parameters.toMap()
                )
                // Only the filters change: the deep link's filters are added to the base filters
                // with plus, and every other base field is kept.
                val mergedCriteria = baseSearchCriteria.copy(
                    filters = baseSearchCriteria.filters + deepLinkCriteria.filters
                )
                val exhibitionName = banner.exhibitionName
                if (!exhibitionName.isNullOrBlank()) {
                    // Without a category parameter the banner's position identifies the tab
                    val rawCategory = actionResponse.parameters["category"] ?: "category_$index"
                    // Example: a banner at index 2 whose link has no category parameter gets the
                    // id exhibition_category_2.
                    tabs.add(ExhibitionTabViewData("exhibition_$rawCategory", exhibitionName, mergedCriteria, banner.bannerData))
                }
            }
            tabs.toList()
        }
    }
}
