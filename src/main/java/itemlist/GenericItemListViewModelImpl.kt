/*
 * Turns a stored search into the list state and the loading flag that a results tab observes. The
 * criteria from the store are re-emitted whenever fetch() bumps a counter, and each emission
 * restarts a paged load whose page number lives in pageState. The results are shared with a replay
 * of one, so content, loading and reset() all read the same latest pair of criteria and result.
 * Cards are built from each result with the current language and cart. They hold the navigation
 * delegate of the moment, which is pushed into existing steppers when it changes.
 */
package itemlist

import app.analytics2.AnalyticsTracker as ItemAnalyticsTracker
import app.cards.CardItem
import app.cards.ListState
import app.cards.LocationServiceClient
import app.cards.ScreenNavigator
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.favorite2.AddToFavoriteNavigationUseCase
import app.member.ChannelType
import app.navigation3.ItemDetailNavigationData
import app.search4.ProductSearchUseCase
import app.search4.SearchCriteriaStore
import app.searchhistory.SearchHistoryUseCase
import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import app.store2.AnalyticsTracker
import app.store2.CartStateProvider
import app.store2.ContentType
import app.store2.EnvironmentBridge
import app.store2.ItemsInCartViewData
import app.store2.Language
import app.store2.Screen
import app.store2.SearchFeature
import app.store2.ShoppingStateProvider
import app.store2.toContentType
import app.translation.TranslationKey
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import flow.extensions.stateFlowOf
import i18n.I18n
import icons.IconModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import product.search.SearchToken
import result.Result
import search.viewdata.BannerViewData
import search.viewdata.Catalog
import search.viewdata.CocktailViewData
import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.RecipeViewData
import search.viewdata.SAQDepotNoticeViewData
import search.viewdata.SearchCriteria
import ui.stepper.ItemStepperViewModel
import viewmodel.viewModelScope

/**
 * One tab of search results: the stored criteria under the token (filters and sort change them)
 * are searched page by page, and every item becomes its card. As the list calls them, reset() loads
 * the next page (the second-to-last card is reached) and fetch() searches again from the first page
 * (pull to refresh).
 */
class GenericItemListViewModelImpl(
    searchCriteria: SearchCriteria,
    private val searchToken: SearchToken,
    private val catalogType: ProductType,
    private val searchFeature: SearchFeature,
    private val bannerData: Flow<BannerData?>,
    private val searchService: ProductSearchUseCase,
    private val languageProvider: ShoppingStateProvider,
    private val flagProvider: ConstantSettings,
    private val i18n: I18n,
    private val viewModelFactory: ViewModelFactory,
    private val navigationFactory: CriteriaFactory,
    private val productTagFactory: ContentViewModelFactory,
    private val translucentElementProvider: SearchHistoryUseCase,
    private val config: EnvironmentBridge,
    cartStateProvider: CartStateProvider,
    private val cardsConfig: LocationServiceClient,
    searchCriteriaStore: SearchCriteriaStore,
    private val analytics: AnalyticsTracker,
    private val analyticsTracker: ItemAnalyticsTracker,
    private val clickHandler: AddToFavoriteNavigationUseCase,
) : SearchResultsViewModel(), KoinComponent {

    /**
     * Computed once from the catalog type; the search and tap analytics both report it.
     */
    private val contentType: ContentType = catalogType.toContentType()
    /**
     * The page number that loadPagedItems watches, counting from 1; reset() raises it and every
     * new search puts it back to 1.
     */
    private val pageState = MutableStateFlow(1)
    /**
     * Only its changes matter: each fetch() raises it, making combine emit the same criteria
     * again, so flatMapLatest drops the running load and starts over.
     */
    private val searchCount = MutableStateFlow(0)

    // Starts with an empty cart so the first page does not wait for the cart to answer.
    private val itemsInCart = cartStateProvider.observeSelection()
        .onStart { emit(ItemsInCartViewData(emptyMap())) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 1)

    /**
     * New criteria, or a reset, start again from the first page; each page is merged into the
     * items loaded before it.
     */
    private val results = combine(searchCriteriaStore.loadSearchCriteria(searchToken, searchCriteria), searchCount) { criteria, _ -> criteria }
        .flatMapLatest { criteria ->
            pageState.value = 1
            // flatMapLatest cancels the previous load. The analytics hook fires only on success
            // while still on page 1, so loading page 2 or later does not count as another search.
            cardsConfig.loadPagedItems(pageState, criteria.copy(currentPage = 1)) { fetchPage(it) }
                .onEach { if (it is Result.Success && pageState.value == 1) trackSearch(criteria, it.value) }
                .map { criteria to it }
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 1)

    /**
     * A Loading result that still carries data keeps showing those cards, so the list doesn't
     * blank while the next page loads. Before any result, and for Loading without data, the
     * catalog's placeholder state is shown.
     */
    private val content: StateFlow<ListState> = results.map { (criteria, result) ->
        when (result) {
            is Result.Success -> toListState(criteria, result.value)
            is Result.Loading -> result.data?.let { toListState(criteria, it) } ?: loadingContent()
            is Result.Error -> ListState.Error(
                viewModelFactory.errorViewModel(
                    ErrorNavigationData(
                        initialMessage = i18n.translate(TranslationKey.ERROR_UNKNOWN_ERROR),
                        refreshAction = { fetch() },
                    )
                )
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), loadingContent())

    /**
     * True until the first result arrives, since the initial value covers the time before the
     * shared search answers.
     */
    private val loading: StateFlow<Boolean> = results.map { it.second is Result.Loading }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    /**
     * A new delegate reaches the steppers of the cards already shown.
     */
    override var navigationDelegate: ScreenNavigator? by observable<ScreenNavigator> { delegate ->
        (content.value as? ListState.Content)?.itemContent
            ?.filterIsInstance<CardItem.ProductCard>()
            ?.forEach { it.addToCartStepper?.navigationDelegate = delegate }
    }

    override fun observeContent(): StateFlow<ListState> = content

    override fun observeLoading(): StateFlow<Boolean> = loading

    /**
     * Raises the page while fewer items are loaded than the search counts.
     */
    override fun reset() {
        // replayCache holds at most the last pair (replay of one). With none yet, or while the
        // last result is loading or failed, no page is added.
        val (criteria, result) = results.replayCache.lastOrNull() ?: return
        val items = (result as? Result.Success)?.value ?: return
        // Ceiling division: 45 items at pageSize 20 gives (45 + 19) / 20 = 3 pages, so pageState
        // rises to 2, then 3, and then stays; a null count gives 0 pages and nothing more loads.
        val pageCount = ((items.count ?: 0) + criteria.pageSize - 1) / criteria.pageSize
        if (pageState.value < pageCount) pageState.value += 1
    }

    override suspend fun fetch() {
        // Returns as soon as the counter changes; the new search runs in the results flow, not in
        // this call.
        searchCount.value += 1
    }

    // Products get the banner and the depot notice; recipes and cocktails are searched as their type.
    private fun fetchPage(criteria: SearchCriteria) = when (catalogType) {
        ProductType.REGULAR_PRODUCT, ProductType.PRIVATE_IMPORT_PRODUCT -> searchService.getProducts(criteria, bannerData)
        else -> searchService.getSearchResults(criteria, searchToken, catalogType)
    }

    private suspend fun trackSearch(criteria: SearchCriteria, items: ItemListViewData) {
        // A search with no phrase, such as browsing by filters alone, is neither tracked nor added
        // to the search history.
        if (criteria.phrase.isEmpty()) return
        // A result without a count is reported as zero hits.
        analytics.trackSearch(contentType, criteria.phrase, items.count ?: 0, searchFeature)
        translucentElementProvider.addToUserSearch(criteria.phrase)
    }

    /**
     * The loading placeholder follows the catalog: recipe and cocktail cards for those types,
     * product cards for all other types.
     */
    private fun loadingContent(): ListState = when (catalogType) {
        ProductType.RECIPE -> CardItem.RecipeCard.build()
        ProductType.COCKTAIL -> CardItem.CocktailCard.build()
        else -> CardItem.ProductCard.build()
    }

    private suspend fun toListState(criteria: SearchCriteria, items: ItemListViewData): ListState {
        // An empty page gives the empty-state screen without waiting for the language or the cart.
        if (items.items.isEmpty()) return createSearchEmptyState(criteria, i18n, viewModelScope)
        // first() takes the language and cart as they are now; the cart flow's starting empty
        // value means the cart doesn't hold up the first page.
        val language = languageProvider.observeState().first()
        val inCart = itemsInCart.first()
        return ListState.Content(
            key = items.key,
            count = items.count,
            itemContent = items.items.mapNotNull { toCard(it, items, language, inCart) },
        )
    }

    /**
     * Items of any other type give null and are dropped by mapNotNull; product cards get no cart
     * stepper on kiosks.
     */
    private fun toCard(item: ItemViewData, items: ItemListViewData, language: Language, inCart: ItemsInCartViewData): CardItem? =
        when (item) {
            is ProductViewData -> productTagFactory.productSummaryViewModel(
                productViewData = item,
                coroutineScope = viewModelScope,
                tapAction = {
                    analyticsTracker.trackItemListView(contentType, "", null, item)
                    navigationDelegate?.openNavigation(ItemDetailNavigationData(item, items))
                },
                addToFavoriteAction = { viewModelScope.launch { clickHandler.tryAndAddToFavorite(item, navigationDelegate) } },
                addToCartStepper = if (config.platform != ChannelType.KIOSK) stepper(item, items, inCart) else null,
                language = language,
            )
            is RecipeViewData -> productTagFactory.recipeViewModel(
                recipeViewData = item,
                coroutineScope = viewModelScope,
                tapAction = { navigationDelegate?.openNavigation(ItemDetailNavigationData(it, items)) },
                pairingsAction = { openPairings(item) },
            )
            is CocktailViewData -> productTagFactory.cocktailViewModel(
                cocktailViewData = item,
                coroutineScope = viewModelScope,
                tapAction = { navigationDelegate?.openNavigation(ItemDetailNavigationData(it, items)) },
            )
            is BannerViewData -> CardItem.BannerCard(
                item.banners.map {
                    // Enum.valueOf matches the banner type by name and throws
                    // IllegalArgumentException for a name that BannerItemType lacks.
                    CardItem.BannerCard.BannerItem(it.text, it.backgroundColor, it.textColor, CardItem.BannerCard.BannerItemType.valueOf(it.type.name))
                }
            )
            // Closing the notice turns its setting off, so the next searches leave it out.
            is SAQDepotNoticeViewData -> CardItem.DepotNoticeCard(
                message = item.message,
                warningIcon = IconModel(item.warningIcon),
                closeButton = ButtonModel(
                    content = stateFlowOf(IconModel(item.closeIcon)),
                    action = { flagProvider.setConstant(SettingsDefaults.AlwaysTrueDefault, false) },
                ),
            )
            else -> null
        }

    /**
     * The stepper's starting quantity is the cart's count for this sku when the card is built. It
     * gets the current delegate, and later delegates arrive through navigationDelegate's setter.
     */
    private fun stepper(item: ProductViewData, items: ItemListViewData, inCart: ItemsInCartViewData) =
        get<ItemStepperViewModel> {
            ItemStepperViewModel.createParameters(viewModelScope, item, inCart.getQuantity(item.sku), Screen.SEARCH_RESULTS, items)
        }.also { it.navigationDelegate = navigationDelegate }

    // A recipe's pairings open the products that go with it.
    private fun openPairings(recipe: RecipeViewData) {
        // Opens one results tab titled with the recipe name, searching the product catalog by the
        // recipe's pairing groups and keeping this tab's search feature.
        navigationDelegate?.showPage(
            SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        title = recipe.name,
                        searchCriteria = navigationFactory.createPairingsCriteria(Catalog.PRODUCT, recipe.pairingGroups),
                        catalog = Catalog.PRODUCT,
                    )
                ),
                searchFeature = searchFeature,
            )
        )
    }
}
