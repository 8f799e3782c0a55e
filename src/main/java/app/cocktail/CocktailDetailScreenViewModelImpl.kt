/*
 * Drives a swipeable cocktail detail screen. The page number in pageState feeds a paged loader
 * that runs the product search, and the resulting Result stream is shared. That stream is mapped
 * to screen state, to a total count that forms the toolbar title together with the selected index,
 * and to one-off reads when paging or sharing. Selecting a cocktail updates the index and may
 * request the next page. Setting the navigator passes it to every card already built.
 */
package app.cocktail

import buttons.ButtonModel
import app.cards.LocationServiceClient
import app.catalog.ViewModelFactory
import app.delegates.UrlGeneratorService
import app.delegates.observable
import i18n.I18n
import icons.IconModel
import app.member.ChannelType
import app.navigation3.ItemDetailNavigationData
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ImageResource
import result.Result
import app.search4.ProductSearchUseCase
import result.dataOrNull
import app.store2.EnvironmentBridge
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.shareInWhileSubscribed
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import product.search.SearchToken
import search.viewdata.CocktailViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import viewmodel.viewModelScope

public class CocktailDetailScreenViewModelImpl (
    private val navigationData: ItemDetailNavigationData,
    private val i18n: I18n,
    private val viewModelFactory: ViewModelFactory,
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    pageLoadingItemListUtility: LocationServiceClient,
    private val environmentBridge: EnvironmentBridge,
    urlGeneratorService: UrlGeneratorService
) : CocktailDetailScreenViewModel(), KoinComponent {

    private val searchCriteria = navigationData.itemList.initialSearchCriteria

    /**
     * indexOfFirst returns -1 when the current item's key is not in the list, and coercing it
     * makes the screen start at the first item instead.
     */
    private val initialIndex = navigationData.itemList.items.indexOfFirst {
        it.key == navigationData.currentItem.key
    }.coerceAtLeast(0)

    private val indexState = MutableStateFlow(initialIndex)

    /**
     * The page number starts at 1 and only grows, in fetchNextPageIfNeeded. The loader receives
     * this flow as its query, so each increment makes it load another page.
     */
    private val pageState = MutableStateFlow(1)
    /**
     * Every assignment calls notifyItemsNavigation with the new value, so cards that already exist
     * get the navigator. Cards built afterwards pick it up in buildItems.
     */
    var navigationDelegate6 by observable<CocktailDetailNavigator> {
        notifyItemsNavigation(it)
    }
        private set

    /**
     * Sharing lets uiState, indexFlow and the first() reads in this class use one running search
     * while subscribed, instead of each starting its own.
     */
    private val searchResults = pageLoadingItemListUtility.loadPagedItems(
        query = pageState,
        searchCriteria.copy(currentPage = pageState.value),
        navigationData.itemList
    ) { searchProducts(it) }.shareInWhileSubscribed(viewModelScope)

    /**
     * Loading with data still goes through toState, so cards already shown stay visible while the
     * next page loads. Only Loading with no data shows the spinner state.
     */
    private val uiState = searchResults.map { dataState ->
        when (dataState) {
            is Result.Success -> dataState.toState()
            is Result.Loading -> if (dataState.data == null) CocktailDetailState.Loading else dataState.toState()
            is Result.Error -> CocktailDetailState.Error(
                viewModelFactory.errorViewModel(
                    ErrorNavigationData(
                        i18n.translate(TranslationKey.ERROR_ALERT_TITLE),
                        i18n.translate(TranslationKey.ERROR_TECHNICAL_DIFFICULTIES)
                    )
                )
            )
        }
    }.stateInWhileSubscribed(viewModelScope, CocktailDetailState.Loading)

    /**
     * The total is taken from Success, and from Loading that still carries data. Otherwise it is 0.
     */
    private val indexFlow = searchResults.map { dataState ->
        val count = if (dataState is Result.Success || dataState is Result.Loading) {
            dataState.dataOrNull()?.count
        } else {
            null
        }
        count ?: 0
    }

    /**
     * The initial title uses the count from the navigation data, so a title shows before any
     * search result. For example, initialIndex 2 with count 10 passes index "3" and total "10".
     */
    private val titleFlow = combine(indexState, indexFlow) { currentIndex, count ->
        buildTitle(currentIndex, count)
    }.stateInWhileSubscribed(viewModelScope, buildTitle(initialIndex, navigationData.itemList.count ?: 0))

    /**
     * The share button is built only when the platform is MOBILE. On any other platform takeIf
     * yields null and there is no right button.
     */
    private val toolbar = ToolbarViewModelImpl(
        title = titleFlow,
        leftButton = ButtonModel(
            content = IconModel(ImageResource.Back).stateFlowOf(),
            accessibilityInfo = PilotAccessibilityInfo(i18n.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY))
                .stateFlowOf(),
            action = ::closeNavigationDelegate
        ),
        rightButton = ButtonModel(
            content = IconModel(ImageResource.ShareIcon).stateFlowOf(),
            accessibilityInfo = PilotAccessibilityInfo(i18n.translate(TranslationKey.COCKTAIL_SHARE_ACCESSIBILITY))
                .stateFlowOf(),
            action = { shareUrl(urlGeneratorService) }
        ).takeIf { environmentBridge.platform == ChannelType.MOBILE },
    )

    private val footerState = viewModelFactory.textFieldViewModel()

    // region Overrides

    override val state: StateFlow<CocktailDetailState> get() = uiState

    override val toolbarState: TopBarModel get() = footerState

    override val effects: ToolbarViewModelBase get() = toolbar

    /**
     * The index is stored before paging is checked, so the title updates even when no page is
     * requested.
     */
    override fun selectCocktail(index: Int) {
        indexState.value = index
        fetchNextPageIfNeeded(index)
    }

    override var navigationDelegate: CocktailDetailNavigator?
        get() = navigationDelegate6
        set(delegate) { navigationDelegate6 = delegate }

    // endregion

    private fun Result<ItemListViewData, Throwable>.toState(): CocktailDetailState {
        // No data keeps the Loading state. Data with a count of 0 or null becomes an error state
        // that uses the factory's default error view model.
        val cocktails = dataOrNull() ?: return CocktailDetailState.Loading
        return if ((cocktails.count ?: 0) > 0) {
            buildItems(cocktails)
        } else {
            CocktailDetailState.Error(viewModelFactory.errorViewModel())
        }
    }

    /**
     * Runs in a coroutine because it waits for the current state and search result. It does
     * nothing unless content is shown and the search is not loading, which stops a second page
     * request while one is in flight.
     */
    private fun fetchNextPageIfNeeded(index: Int) {
        viewModelScope.launch {
            val state = this@CocktailDetailScreenViewModelImpl.state.first()

            val isLoadingNextPage = searchResults.first() is Result.Loading

            if (state !is CocktailDetailState.Content || isLoadingNextPage) return@launch

            val result = searchResults.first()

            val cocktails = result.dataOrNull()

            val totalResults = cocktails?.count ?: 0

            val itemsCount = state.cocktails.size
            // Example: pageSize 20, 45 results and 20 cards loaded. Then pageCount is (45+19)/20 =
            // 3, selecting index 17 (17 >= 20-3) raises the page from 1 to 2, and the page never
            // goes past 3.
            if (totalResults > 0 && index >= itemsCount - 3) {
                // Number of pages, rounded up
                val pageCount = (totalResults + searchCriteria.pageSize - 1) / searchCriteria.pageSize

                if (pageState.value < pageCount) {
                    pageState.value = pageState.value + 1
                }
            }
        }
    }

    private fun buildTitle(selectedCocktailPosition: Int, numberProductsByFilters: Int): String {
        return i18n.translate(
            key = TranslationKey.COCKTAILS_DETAIL_TITLE,
            "index" to (selectedCocktailPosition + 1).toString(),
            "total" to numberProductsByFilters.toString()
        )
    }

    private fun buildItems(cocktails: ItemListViewData): CocktailDetailState {
        // The position always comes from initialIndex, so content rebuilt after a later page load
        // reports the starting position, not the selected one.
        val currentVisibleCocktailPosition = initialIndex

        // Items that are not CocktailViewData are dropped, so the card list can be shorter than
        // the loaded items.
        val cocktailsViewModels = cocktails.items.mapNotNull { item ->
            when (item) {
                is CocktailViewData -> viewModelFactory.cocktailCardViewModel(item)
                    .also { viewModel ->
                        navigationDelegate6?.let {
                            viewModel.navigationDelegate = it
                        }
                    }
                else -> null
            }
        }

        return CocktailDetailState.Content(
            initialIndex = currentVisibleCocktailPosition,
            cocktails = cocktailsViewModels
        )
    }

    /**
     * Each call creates a new SearchToken and always searches the COCKTAIL catalogue.
     */
    private fun searchProducts(searchCriteria: SearchCriteria): Flow<Result<ItemListViewData, Throwable>> {
        return productSearchByCriteriaUseCase.getSearchResults(
            searchCriteria = searchCriteria,
            searchToken = SearchToken.newToken(),
            catalogType = ProductType.COCKTAIL
        )
    }

    /**
     * Reads the state's current value, so it reaches cards only when content is already shown. In
     * any other state this does nothing.
     */
    private fun notifyItemsNavigation(delegate: CocktailDetailNavigator?){
        (state.value as? CocktailDetailState.Content)?.cocktails?.forEach {
            it.navigationDelegate = delegate
        }
    }

    private fun closeNavigationDelegate() {
        navigationDelegate6?.close()
    }

    /**
     * The item is looked up in the loaded items list at the selected index. An index out of range,
     * missing data or an item that is not a cocktail shares nothing.
     */
    private fun shareUrl(urlGeneratorService: UrlGeneratorService){
        viewModelScope.launch {
            val currentIndex = indexState.first()

            val result = searchResults.first()

            val itemList = result.dataOrNull()

            itemList?.items?.getOrNull(currentIndex)?.let {
                if(it is CocktailViewData){
                    // A null sku is passed as an empty string.
                    // A cocktail is shared by its catalogue page, under the shareable product URL.
                    val url = environmentBridge.shareableProductBaseUrl + it.sku.orEmpty()
                    navigationDelegate6?.shareCocktail(
                        name = it.name.orEmpty(),
                        sharingUrl = url
                    )
                }
            }
        }
    }

    companion object

}
