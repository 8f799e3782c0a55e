/*
 * Builds the new-arrival offers section of the offers screen: it splits the given offers into
 * online and in-store groups, turns each into a product card and, when any card exists, adds a
 * closing "see all new arrivals" card. Item list, tab header and tab selection are all derived
 * from one items flow that is rebuilt whenever the observed language changes. Header buttons write
 * the shared selectedTab state and push the matching card id on titleFlow. Card taps, favorite
 * taps and the discover button record analytics, then navigate through navigationDelegate, all
 * within viewModelScope.
 */
package app.myoffers3

import i18n.I18n
import app.analytics2.AnalyticsTracker
import app.cards.CardItem.NewArrivalProductCard
import app.cards.CardItem.NewArrivalProductCard.FulfillmentType
import app.cards.createOnlineProductItem
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.offers.NapOfferViewData
import app.offers.NapOfferViewData.NapOfferType
import app.resources5.ImageResource
import app.store2.AnalyticsTracker as AnalyticsServiceBridge
import app.store2.Language
import app.store2.ContentType
import app.store2.EnvironmentBridge
import app.store2.Screen
import app.store2.SearchFeature
import app.store2.ShoppingStateProvider
import app.store2.StoreRepository
import app.translation.TranslationKey
import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import app.categories.SearchCategoryDataSource
import app.favorite2.AddToFavoriteNavigationUseCase
import itemlist.SearchResultsNavigationData
import search.viewdata.Catalog
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import result.Result
import androidx.lifecycle.viewModelScope
import buttons.ButtonModel
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.get

class NewArrivalSectionViewModel(
    private val itemTileFactory: ContentViewModelFactory,
    private val i18N: I18n,

    private val storeServiceBridge: StoreRepository,
    private val environmentBridge: EnvironmentBridge,

    private val categoriesUseCase: SearchCategoryDataSource,
    private val searchCriteriaFactory: CriteriaFactory,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val analyticsServiceBridge: AnalyticsServiceBridge,

    private val analyticsService: AnalyticsTracker,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,

    private val napOffers: List<NapOfferViewData>) : NewArrivalSectionViewModelBase() {

    /**
     * Translated once at construction, so a later language change does not update it.
     */
    private val sectionTitle = i18N.translate(TranslationKey.MY_OFFERS_NAP_SECTION_TITLE)
    /**
     * Created without replay or buffer, so an emit while nothing collects is dropped rather than
     * queued.
     */
    override val titleFlow = MutableSharedFlow<String>()

    /**
     * Groups are fixed at construction from the constructor list; only the language-dependent
     * parts of the items are rebuilt later.
     */
    private val onlineOffers = napOffers.filter { it.type == NapOfferType.ONLINE }
    private val inStoreOffers = napOffers.filter { it.type == NapOfferType.IN_STORE }
    private val hasOnline = onlineOffers.isNotEmpty()
    private val hasInStore = inStoreOffers.isNotEmpty()

    /**
     * Starts on the online tab when any online offer exists, otherwise in-store when any exists;
     * with no offers at all it still defaults to online.
     */
    private val selectedTab = MutableStateFlow(
        when {
            hasOnline -> Tab.ONLINE
            hasInStore -> Tab.IN_STORE
            else -> Tab.ONLINE
        }
    )

    /**
     * Each language emission rebuilds every card; until the first emission, and while nobody
     * subscribes, subscribers see an empty list.
     */
    private val itemsFlow: StateFlow<List<SectionItem>> = settingsServiceBridge.observeState()
        .map { language -> buildItems(onlineOffers, inStoreOffers, language) }
        .stateInWhileSubscribed(viewModelScope, emptyList())


    /**
     * Its initial header is built from an empty list, so the tab buttons exist from the start but
     * their actions carry no product to scroll to until items arrive.
     */
    private val navigationDataFlow = itemsFlow
        .map { items -> buildHeader(hasOnline, hasInStore, items) }
        .stateInWhileSubscribed(viewModelScope, buildHeader(hasOnline, hasInStore, emptyList()))

    override val header: StateFlow<Header> = navigationDataFlow

    override val sectionItems = itemsFlow

    override val selectedItemId get() = sectionTitle

    /**
     * Unknown or null ids are ignored, and nothing changes when no in-store card exists.
     */
    override fun selectItem(itemId: String?) {
        viewModelScope.launch {
            val items = itemsFlow.value
            val selectedIndex = items.indexOfFirst { it.id == itemId }
            if (selectedIndex == -1) return@launch

            // Products always come before the see-all card, so indexes among products match
            // indexes in the full list. With items online_a, online_b, in_store_c and see-all,
            // firstInStoreIndex is 2: selecting online_b (index 1) picks ONLINE and in_store_c
            // (index 2) picks IN_STORE.
            val firstInStoreIndex = items.filterIsInstance<SectionItem.Product>().indexOfFirst {
                it.product.style == FulfillmentType.IN_STORE
            }
            if (firstInStoreIndex == -1) return@launch

            // Items before the first in-store product belong to the online tab
            selectedTab.value = if (selectedIndex < firstInStoreIndex) Tab.ONLINE else Tab.IN_STORE
        }
    }

    /**
     * The key contains the offer count; offers whose product has no sku still appear in items but
     * are left out of the sku search criteria.
     */
    private fun buildProductsSection(napOffers: List<NapOfferViewData>) = ItemListViewData(
        key = "nap-offers-${napOffers.size}",
        count = napOffers.size,
        items = napOffers.map { it.productViewData },
        initialSearchCriteria = searchCriteriaFactory.createSkuCriteria(
            ItemCategory.PRODUCT,
            napOffers.map { it.productViewData }.mapNotNull { it.sku },
        ),
    )

    /**
     * Placeholder for an offer still loading; it uses the same "prefix_sku" id scheme as the
     * loaded card, so selection by id keeps working once data arrives.
     */
    private fun buildNapCard(sku: String, style: FulfillmentType): NewArrivalProductCard {
        val prefix = when (style) {
            FulfillmentType.ONLINE -> "online"
            FulfillmentType.IN_STORE -> "in_store"
        }
        val itemId = "${prefix}_$sku"
        return createOnlineProductItem(itemId).copy(
            title = i18N.translate(TranslationKey.MY_OFFERS_NAP_CARD_TITLE).stateFlowOf(),
            style = style,
        )
    }

    /**
     * Adds a button only for each group that has offers. Each action captures the first card of
     * its style from this items snapshot, and every header shares the same selectedTab flow.
     */
    private fun buildHeader(hasOnline: Boolean, hasInStore: Boolean, items: List<SectionItem>): Header {
        val productItems = items.filterIsInstance<SectionItem.Product>()
        val onlineProduct = productItems.firstOrNull { it.product.style == FulfillmentType.ONLINE }?.product
        val inStoreProduct = productItems.firstOrNull { it.product.style == FulfillmentType.IN_STORE }?.product

        val buttons = mutableListOf<ButtonModel<TabContent>>()
        if (hasOnline) {
            val text = i18N.translate(TranslationKey.MY_OFFERS_NAP_BUTTON_LABEL_ONLINE)
            buttons.add(
                ButtonModel(
                    content = TabContent(Tab.ONLINE, text).stateFlowOf(),
                    action = { selectOnlineTab(onlineProduct) },
                )
            )
        }

        if (hasInStore) {
            val text = i18N.translate(TranslationKey.MY_OFFERS_NAP_BUTTON_LABEL_IN_STORE)
            buttons.add(
                ButtonModel(
                    content = TabContent(Tab.IN_STORE, text).stateFlowOf(),
                    action = { selectInStoreTab(inStoreProduct) },
                )
            )
        }

        return Header(currentSelectedTab = selectedTab, tabs = buttons.toList())
    }

    /**
     * The tab switches at once; the id emit runs in a coroutine and is skipped when no online card
     * was captured.
     */
    private fun selectOnlineTab(onlineProduct: NewArrivalProductCard?) {
        selectedTab.value = Tab.ONLINE
        viewModelScope.launch {
            onlineProduct?.let { titleFlow.emit(it.id) }
        }
    }

    /**
     * Mirrors selectOnlineTab for the in-store tab and its first in-store card.
     */
    private fun selectInStoreTab(inStoreProduct: NewArrivalProductCard?) {
        selectedTab.value = Tab.IN_STORE
        viewModelScope.launch {
            inStoreProduct?.let { titleFlow.emit(it.id) }
        }
    }

    /**
     * Online cards always precede in-store cards, which selectItem relies on. The see-all card is
     * appended only when at least one product exists, so no offers yields an empty list.
     */
    private fun buildItems(onlineOffers: List<NapOfferViewData>, inStoreOffers: List<NapOfferViewData>, language: Language): List<SectionItem> {
        val onlineItems = onlineOffers.map { buildOnlineItem(it) }
        val inStoreItems = inStoreOffers.map { buildInStoreItem(it) }
        val productItems = (onlineItems + inStoreItems).map { SectionItem.Product(it) }
        return if (productItems.isNotEmpty()) productItems + buildAllArrivalsItem(language) else productItems
    }

    /**
     * A null sku becomes empty, giving the id "online_".
     */
    private fun buildOnlineItem(napOffer: NapOfferViewData): NewArrivalProductCard {
        val sku = napOffer.productViewData.sku.orEmpty()
        if (napOffer.isLoading) return buildNapCard(sku, FulfillmentType.ONLINE)

        val productViewData = napOffer.productViewData
        return itemTileFactory.productDetailViewModel(
            productViewData = productViewData,
            title = i18N.translate(TranslationKey.MY_OFFERS_NAP_CARD_TITLE).stateFlowOf(),
            style = FulfillmentType.ONLINE,
            id = "online_$sku",
            coroutineScope = viewModelScope,
            tapAction = {
                viewModelScope.launch {
                // Analytics are recorded before navigation, inside the same coroutine.
                analyticsService.trackItemListView(ContentType.PRODUCT, "", null, productViewData)
                analyticsService.trackNapOffer(napOffer, productViewData)

                    // The detail destination receives the full constructor offer list, both online
                    // and in-store, not just this card's group.
                    navigationDelegate?.openDestination(
                    ItemDetailNavigationData(
                        productViewData,
                        buildProductsSection(napOffers),
                        )
                    )
                }
            },
            addToFavoriteAction = {
                viewModelScope.launch {
                    // If the navigation delegate is not a ListNavigator, the use case gets null.
                    addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                        productViewData,
                        navigationDelegate as? ListNavigator
                    )
                }
            },
            napImage = napOffer.napImage,
            quantityInStore = null,
        )
    }

    /**
     * Same card flow as buildOnlineItem, except that the title is the store name and a stock badge
     * is attached.
     */
    private fun buildInStoreItem(napOffer: NapOfferViewData): NewArrivalProductCard {
        val sku = napOffer.productViewData.sku.orEmpty()
        if (napOffer.isLoading) return buildNapCard(sku, FulfillmentType.IN_STORE)

        val productViewData = napOffer.productViewData
        // A new store-name flow is created for every rebuild of the items.
        val storeName = getStoreNameFlow(napOffer.storeId)
        val badgeViewModel = resolveStoreCatalog(napOffer.storeId, sku)

        return itemTileFactory.productDetailViewModel(
            productViewData = productViewData,
            title = storeName,
            style = FulfillmentType.IN_STORE,
            id = "in_store_$sku",
            coroutineScope = viewModelScope,
            tapAction = {
                viewModelScope.launch {
                    // Same tracking and navigation order as the online tap action.
                    analyticsService.trackItemListView(ContentType.PRODUCT, "", null, productViewData)
                    analyticsService.trackNapOffer(napOffer, productViewData)
                    navigationDelegate?.openDestination(
                    ItemDetailNavigationData(
                        productViewData,
                        buildProductsSection(napOffers)
                        )
                    )
                }
            },
            addToFavoriteAction = {
                viewModelScope.launch {
                    addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                        productViewData,
                        navigationDelegate as? ListNavigator
                    )
                }
            },
            napImage = napOffer.napImage,
            quantityInStore = badgeViewModel,
        )
    }

    /**
     * The logo follows the observed language across its two cases; the bottles image and texts do
     * not depend on it, apart from translation.
     */
    private fun buildAllArrivalsItem(language: Language): SectionItem.SeeAllNewArrival {
        val image = when (language) {
            Language.FRENCH -> ImageResource.NewArrivalsFr
            Language.ENGLISH -> ImageResource.NewArrivalsEn
        }
        return SectionItem.SeeAllNewArrival(
            title = i18N.translate(TranslationKey.MY_OFFERS_NAP_ALL_ARRIVALS_TITLE),
            message = i18N.translate(TranslationKey.MY_OFFERS_NAP_ALL_ARRIVALS_MESSAGE),
            limitedQuantityLabel = i18N.translate(TranslationKey.MY_OFFERS_NAP_ALL_ARRIVALS_LIMITED_QUANTITY),
            napLogoImage = image,
            bottlesImage = ImageResource.NewArrivalsBottles,
            discoverButton = ButtonModel(
                content = i18N.translate(TranslationKey.MY_OFFERS_NAP_ALL_ARRIVALS_DISCOVER_BUTTON).stateFlowOf(),
                action = { onDiscoverAllNewArrivalsClicked() },
            )
        )
    }

    // Falls back to the generic card title when no store is known
    private fun getStoreNameFlow(storeId: String?): StateFlow<String> =
        storeId?.let {
            // Shows the generic title until the store name is emitted, and again after subscribers
            // leave, depending on stateInWhileSubscribed.
            storeServiceBridge.getStoreName(it).stateInWhileSubscribed(
                viewModelScope,
                i18N.translate(TranslationKey.MY_OFFERS_NAP_CARD_TITLE)
            )
        } ?: i18N.translate(TranslationKey.MY_OFFERS_NAP_CARD_TITLE).stateFlowOf()


    /**
     * Returns no badge when the store is unknown or the sku is empty, so loaded cards without a
     * store or sku show no quantity.
     */
    private fun resolveStoreCatalog(storeId: String?, sku: String): ProductBadgeViewModel? {
        if (storeId == null || sku.isEmpty()) return null
        // Resolved through Koin, with parameters supplied by the factory below.
        return get<ProductBadgeViewModel> { createStoreCatalogParams(sku, storeId) }
    }

    /**
     * Binds the badge to viewModelScope, so its work ends when the view model is cleared.
     */
    private fun createStoreCatalogParams(sku: String, storeId: String) =
        ProductBadgeViewModel.FACTORY.invoke(viewModelScope, sku, storeId)

    /**
     * Records analytics and navigates only when a navigation target is found; otherwise the click
     * has no effect.
     */
    private fun onDiscoverAllNewArrivalsClicked() {
        viewModelScope.launch {
            fetchNewArrivals()?.let {
                analyticsServiceBridge.trackScreenView(Screen.SEARCH_RESULTS_NAP)
                analyticsService.trackCartView()
                navigationDelegate?.openPage(it)
            }
        }
    }

    // Waits for the first non-loading result of the new arrivals category
    private suspend fun fetchNewArrivals(): SearchResultsNavigationData? =
        categoriesUseCase.getCategoryById(environmentBridge.getCategoryId())
            .filter { it !is Result.Loading }
            .map {
                // A success without a urlPath and any non-loading failure both give null, which
                // makes the discover click do nothing.
                when (it) {
                    is Result.Success ->
                        it.data.urlPath?.let { urlPath ->
                            SearchResultsNavigationData(
                                listOf(
                                    SearchResultsNavigationData.SearchResults(
                                        title = it.data.name,
                                        count = it.data.count,
                                        searchCriteria = searchCriteriaFactory.createLevelCriteria(
                                            Catalog.PRODUCT,
                                            level = it.data.level,
                                            urlPath = urlPath,
                                            label = it.data.name,
                                        ),
                                        catalog = Catalog.PRODUCT,
                                    )),
                                searchFeature = SearchFeature.REFINE_BY_CATEGORY,
                            )
                        }

                    else -> null
                }
            }
            .first()
}
