/*
 * Supplies the private-import banner: a visibility flag derived from a remote flag and the
 * platform, a logo that follows the shopping state's language, and a click action that opens
 * private-import search results. Both flows are built with stateInWhileSubscribed in
 * viewModelScope, and each starts from a fixed initial value. A click launches a coroutine that
 * builds search criteria and navigation data, then passes them to the navigation delegate.
 */
package app.search2

import i18n.I18n
import app.catalog.CriteriaFactory
import app.exhibition.ExhibitionTabsUseCase
import app.member.ChannelType
import app.resources5.ImageResource
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.SearchFeature
import app.store2.ShoppingStateProvider
import app.store2.StoreConfigProvider
import app.translation.TranslationKey
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import search.viewdata.Catalog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import viewmodel.viewModelScope
import buttons.ButtonModel
import tags.AvailabilityTag
import icons.IconModel

class DradaDorCategoryViewModelImpl(
    resourceServiceBridge: StoreConfigProvider,
    environmentBridge: EnvironmentBridge,
    searchCriteriaFactory: CriteriaFactory,
    i18N: I18n,
    settingsServiceBridge: ShoppingStateProvider,
    private val quaveDexUseCase: ExhibitionTabsUseCase
) : DradaDorCategoryViewModel() {

    private val i18n: I18n = i18N

    /**
     * True if the platform is KIOSK, the observed flag is false, or isEnabled() returns false. For
     * example, flag true, enabled and not on a kiosk gives false. Stays true until the first flag
     * value arrives.
     */
    override val isBannerVisible: StateFlow<Boolean> = resourceServiceBridge.observeFlag().map { isDradaDorActivated ->
            environmentBridge.platform == ChannelType.KIOSK || !isDradaDorActivated || !resourceServiceBridge.isEnabled()
        }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = true
    )

    /**
     * Content starts from the null-language banner, with the French logo, so there is a value
     * before the shopping state emits. The action does not depend on the current content.
     */
    override val bannerState: ButtonModel<AvailabilityTag> = ButtonModel(
        content = settingsServiceBridge.observeState()
                .map { language ->
                    buildBanner(language)
                }.stateInWhileSubscribed(scope = viewModelScope,
            initialValue = buildBanner(null)
        ),
        action = {
            launchSearch(searchCriteriaFactory)
        }
    )

    /**
     * The title is the same translation in every case; only the logo varies.
     */
    private fun buildBanner(language: Language?) = AvailabilityTag(
        text = i18n.translate(TranslationKey.PRIVATE_IMPORT_BANNER_TITLE),
        icon = IconModel(
            image = when (language) {
                // A missing language falls back to the French logo, and every other non-French
                // language gets the English one.
                null, Language.FRENCH -> ImageResource.DradaDorLogoFr
                else -> ImageResource.DradaDorLogoEn
            }
        )
    )

    private fun launchSearch(searchCriteriaFactory: CriteriaFactory) {
        viewModelScope.launch {
            // Criteria, tab title, tab catalog and initial catalog all use PRIVATE_IMPORT_PRODUCT,
            // so the results open with a single tab that is also the starting one.
            val searchCriteria = searchCriteriaFactory.createAvailabilityCriteria(catalog = Catalog.PRIVATE_IMPORT_PRODUCT)
            val searchResults = SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        title = i18n.translate(TranslationKey.SEARCH_CATALOG_PRIVATE_IMPORT_PRODUCT),
                        searchCriteria = searchCriteria,
                        catalog = Catalog.PRIVATE_IMPORT_PRODUCT
                    )
                ),
                searchFeature = SearchFeature.SELECT_BY_LINK,
                initialCatalog = Catalog.PRIVATE_IMPORT_PRODUCT
            )

            // With no delegate attached, the built data is dropped and no navigation happens.
            navigationDelegate?.navigate(searchResults)
        }
    }
}
