package app.catalog.tabs

import app.catalog.CriteriaFactory
import app.categories.SearchCategoryDataSource
import app.evrirel.EvriRelCatalog
import app.resources5.ImageResource
import app.store2.SearchFeature
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import result.Result
import search.viewdata.Catalog
import viewmodel.viewModelScope

/**
 * The taste tags page: the wine tags, then the spirit tags under whisky, gin and rum, each tag with
 * its badge, description and categories. The two tabs scroll to their section, scrolling selects
 * the tab of the section shown, and a tag opens the products that carry it.
 */
class PrisaRioDetailsViewModel(
    private val i18N: I18n,
    private val evriRelCatalog: EvriRelCatalog,
    private val categoriesUseCase: SearchCategoryDataSource,
    private val searchCriteriaFactory: CriteriaFactory,
    private val languageProvider: ShoppingStateProvider,
) : HeaderViewModel() {

    private val selectedTab = MutableStateFlow(Header.HeaderTab.WINE)
    private val selectedId = MutableStateFlow<String?>(null)
    private var spiritIds: Set<String> = emptySet()

    override val header = Header(
        currentSelectedTab = selectedTab,
        tabs = listOf(
            tab(TranslationKey.TASTE_TAGS_DETAILS_WINES_TITLE, Header.HeaderTab.WINE),
            tab(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_TITLE, Header.HeaderTab.SPIRITS),
        ),
    )

    override val toolbarState: ToolbarViewModelBase =
        ToolbarViewModelImpl(stateFlowOf(i18N.translate(TranslationKey.SEARCH_CATEGORY_TASTE_TAGS_HEADER)))

    override val items: StateFlow<List<ListItem>> = languageProvider.observeState().map { language ->
        val wine = listOf(ListItem.Title(WINE_ID, i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_WINES_TITLE))) +
            evriRelCatalog.getWinePrisaRio().map { evriRelItem(it, language) }
        val spirits = listOf(ListItem.Title(SPIRITS_ID, i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_TITLE))) +
            section(TranslationKey.TASTE_TAGS_DETAILS_FINE_SPIRITS_TITLE, evriRelCatalog.getWhiskyPrisaRio(), language) +
            section(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_GIN_TITLE, evriRelCatalog.getGinPrisaRio(), language) +
            section(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_RUM_TITLE, evriRelCatalog.getRumPrisaRio(), language)
        spiritIds = spirits.map { it.id }.toSet()
        wine + spirits
    }.stateInWhileSubscribed(viewModelScope, emptyList())

    override val selectedItemId: StateFlow<String?> = selectedId

    /**
     * The list reports the row shown at its top; its section decides the tab. Once the user has
     * scrolled away, the tab's row is forgotten, so a tap on the same tab scrolls there again.
     */
    override fun selectItem(itemId: String) {
        selectedTab.value = if (itemId in spiritIds) Header.HeaderTab.SPIRITS else Header.HeaderTab.WINE
        if (itemId != selectedId.value) selectedId.value = null
    }

    private fun tab(key: TranslationKey, headerTab: Header.HeaderTab) = ButtonModel(
        content = stateFlowOf(i18N.translate(key)),
        action = {
            selectedTab.value = headerTab
            selectedId.value = if (headerTab == Header.HeaderTab.WINE) WINE_ID else SPIRITS_ID
        },
    )

    private fun section(title: TranslationKey, tags: List<String>, language: app.store2.Language): List<ListItem> =
        listOf(ListItem.SubTitle(title.translationKey, i18N.translate(title))) + tags.map { evriRelItem(it, language) }

    private fun evriRelItem(tag: String, language: app.store2.Language): ListItem {
        // A tag's description and categories are the entries named like its own key. Only taste tag
        // keys are read: a text that takes values can't be read without them.
        val key = TranslationKey.entries.firstOrNull { it.name.startsWith("TASTE_TAG_") && i18N.translate(it) == tag }
        return ListItem.EvriRel(
            id = tag,
            button = ButtonModel(
                content = stateFlowOf(
                    ListItem.EvriRel.Content(
                        image = evriRelCatalog.findEvriRel(tag, language) ?: ImageResource.EvriRelFruityAndLight,
                        description = key?.let { sibling(it, "_DESCRIPTION") }.orEmpty(),
                        categories = key?.let { sibling(it, "_CATEGORIES") }.orEmpty(),
                        chevronRightIcon = ImageResource.ChevronRight,
                    )
                ),
                action = { openResults(tag) },
            ),
        )
    }

    private fun sibling(key: TranslationKey, suffix: String): String? =
        TranslationKey.entries.firstOrNull { it.name == key.name + suffix }?.let { i18N.translate(it) }

    /**
     * The tag's category (wine tags have their own) narrows the products to those with the tag.
     */
    private fun openResults(tag: String) {
        viewModelScope.launch {
            val category = (categoriesUseCase.getCategoryById(evriRelCatalog.getEvriRelLabel(tag))
                .first { it !is Result.Loading } as? Result.Success)?.value ?: return@launch
            val urlPath = category.urlPath ?: return@launch
            navigationDelegate?.navigate(
                SearchResultsNavigationData(
                    searchResults = listOf(
                        SearchResultsNavigationData.SearchResults(
                            title = tag,
                            searchCriteria = searchCriteriaFactory.createTasteCriteria(
                                catalog = Catalog.PRODUCT,
                                level = category.level,
                                urlPath = urlPath,
                                label = category.name,
                                evriRel = tag,
                            ),
                            catalog = Catalog.PRODUCT,
                        )
                    ),
                    searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                )
            )
        }
    }

    private companion object {
        const val WINE_ID = "wines"
        const val SPIRITS_ID = "spirits"
    }
}
