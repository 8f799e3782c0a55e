/*
 * Backs a favorite-list detail screen. It loads a list by its id or by a shared wishlist code,
 * pages through it, and turns each result into FavoriteContent for the UI. Results from the use
 * case pass through filterDeletedSku, which hides SKUs removed optimistically by
 * deleteFavoriteItem, into favoriteListState. That state is then combined with the language
 * setting into itemListContent. pageIndex, deletedSkus and showMore are the shared mutable state:
 * loadNextPage and the list observer advance pageIndex, and fetch resets it to 1 before asking the
 * use case to refresh with the current sort.
 */
package favorite.detail

import app.analytics2.AnalyticsTracker
import app.store2.AnalyticsTracker as AnalyticsServiceBridge
import app.store2.CartStateProvider
import app.store2.ContentType
import app.store2.EnvironmentBridge
import app.store2.ItemsInCartViewData
import app.store2.Language
import app.store2.Screen
import app.store2.ShoppingStateProvider as SettingsServiceBridge
import app.store2.StoreScreenState as UserAccountServiceBridge
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import app.member.ChannelType
import api.purchase.ApiException
import app.catalog.ContentViewModelFactory
import app.catalog.ViewModelFactory
import app.favorite.detail.FavoriteListType
import app.favorite.detail.FetchedFavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import brarivex.EvveNexUseCase
import app.favorite2.AddToFavoriteNavigationUseCase
import flow.extensions.stateFlowOf
import flow.extensions.toStateFlow
import i18n.I18n
import app.resources5.ImageResource as Icon
import app.resources5.ImageResource
import app.navigation3.ItemDetailNavigationData
import viewmodel.viewModelScope
import result.Result
import result.dataOrNull
import search.viewdata.FavoriteViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import search.viewdata.SortOption
import app.favorite.share.ShareFavoriteListSheetNavigationData
import ui.stepper.ItemStepperViewModel
import app.translation.TranslationKey
import icons.IconModel
import buttons.ButtonModel as ActionItem
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * navigationData must carry a listId or a wishlistCode; listId wins when both are set.
 * ItemStepperViewModel instances are resolved through Koin via KoinComponent rather than injected
 * here.
 */
class FavoriteItemListViewModelImpl(
    private val navigationData: FavoriteListDetailNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    settingsServiceBridge: SettingsServiceBridge,
    private val itemTileFactory: ContentViewModelFactory,
    private val i18N: I18n,
    private val viewModelFactory: ViewModelFactory,
    private val analyticsServiceBridge: AnalyticsServiceBridge,
    private val analyticsService: AnalyticsTracker,
    private val cartServiceBridge: CartStateProvider,
    private val environmentBridge: EnvironmentBridge,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    private val userAccountServiceBridge: UserAccountServiceBridge
) : FavoriteDetailViewModel(), KoinComponent {

    /**
     * Cache key of the sort seen on the last successful result; it stays null until the first
     * success so the first result never counts as a sort change.
     */
    private var lastSortKey: String? = null
    /**
     * 1-based page index, handed to the use case as a flow so that changing its value drives
     * paging.
     */
    private val pageIndex = MutableStateFlow(1)
    /**
     * SKUs hidden right away on delete, before the server confirms; filterDeletedSku also prunes
     * this set.
     */
    private val deletedSkus = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Expanded state of the read-only notice, shared by the header and both toggle buttons built
     * in handleFavoriteData.
     */
    private val showMore = MutableStateFlow(false)
    /**
     * onStart emits an empty map so that first() in handleFavoriteData returns at once even before
     * the cart reports; replay 1 keeps the latest cart snapshot, and sharing stays active for 5
     * seconds after the last subscriber leaves.
     */
    private val productsQuantityInCartFlow: SharedFlow<ItemsInCartViewData> = cartServiceBridge
        .observeSelection()
        .onStart { emit(ItemsInCartViewData(emptyMap())) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)

    /**
     * Starts as Loading with no data, which itemListContent renders as loadingContent.
     */
    private val favoriteListState: StateFlow<Result<FetchedFavoriteListDetailViewData, Throwable>> =
        run {
            // Runs during construction, so a navigationData with neither key throws before the
            // view model exists.
            val rawFlow = when {
                navigationData.listId != null ->
                    favoriteListDetailUseCase.pageListItems(
                        navigationData.searchToken,
                        pageIndex,
                        navigationData.listId
                    )
                navigationData.wishlistCode != null ->
                    favoriteListDetailUseCase.pageWishlistItems(
                        navigationData.searchToken,
                        pageIndex,
                        navigationData.wishlistCode
                    )
                else ->
                    throw IllegalArgumentException("Either listId or wishlistCode must be provided")
            }

            // Applying the deleted-SKU filter here means every reader of favoriteListState,
            // including paging and analytics, sees the list without optimistically removed items.
            rawFlow.filterDeletedSku()
        }.toStateFlow(viewModelScope, Result.Loading())

    // True while cached data is shown and a reload is in progress
    val isRefreshing: StateFlow<Boolean> =
        favoriteListState
            .map { it is Result.Loading && it.data != null }
            .toStateFlow(viewModelScope, false)

    /**
     * Re-evaluated on every language or list change. Loading with cached data still renders
     * content, so only a first load shows the loading state.
     */
    val itemListContent: StateFlow<FavoriteContent> =
        combine(settingsServiceBridge.observeState(), favoriteListState) { language, result ->
            when (result) {
                is Result.Success ->
                    handleFavoriteData(result.data, result.data.shareableLink, language)
                is Result.Loading ->
                    result.data?.let { handleFavoriteData(it, it.shareableLink, language) } ?: loadingContent()
                is Result.Error ->
                    if (result.error is ApiException && navigationData.wishlistCode != null) {
                        // Access to the shared list was revoked
                        FavoriteContent.SharingRevoked(
                            Icon.Warning,
                            i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_REVOKED_TITLE),
                            i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_REVOKED_MESSAGE),
                            ActionButtonState(
                                content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_REVOKED_BUTTON)),
                                action = {
                                    viewModelScope.launch {
                                        // true opens the other screen through
                                        // FavoriteDetailScreen; otherwise the screen closes. If
                                        // the delegate is not a FavoriteDetailScreen, nothing
                                        // happens.
                                        if (userAccountServiceBridge.loadingState().first()) {
                                            (navigationDelegate as? FavoriteDetailScreen)?.openEvveNex()
                                        } else {
                                            navigationDelegate?.close()
                                        }
                                    }
                                }
                            )
                        )
                    } else {
                        // Any other failure, including an ApiException on a list opened by id,
                        // shows the generic error, whose retry calls fetch.
                        FavoriteContent.Error(
                            viewModelFactory.errorViewModel(
                                ErrorNavigationData(
                                    initialMessage = i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR),
                                    refreshAction = ::fetch
                                )
                            )
                        )
                    }
            }
        }.toStateFlow(viewModelScope, loadingContent())

    /**
     * Runs after the property initializers above, so favoriteListState already exists when both
     * collectors start.
     */
    init {
        trackSearchAnalytics()
        setupFavoriteListObserver()
    }

    /**
     * Combining with deletedSkus re-filters the current result whenever a SKU is added or
     * restored, without waiting for a new fetch.
     */
    private fun Flow<Result<FetchedFavoriteListDetailViewData, Throwable>>
        .filterDeletedSku(): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> =
        combine(deletedSkus) { result, skus ->
            if (skus.isEmpty()) return@combine result
            when (result) {
                is Result.Success -> {
                    // Each item's key is compared with the SKUs, so a deleted SKU is matched
                    // against the item keys.
                    val listedSkus = result.data.itemListViewData.items.map { it.key }.toSet()
                    // Example: skus {A, B} and a list holding A and C give deletedListedSkus [A].
                    val deletedListedSkus = skus.filter { listedSkus.contains(it) }
                    // Forget deleted SKUs that are no longer part of the list
                    if ((skus - deletedListedSkus.toSet()).isNotEmpty()) {
                        // In that example the set shrinks to {A}, since B has already left the
                        // server list. Writing the set re-triggers this combine, which then finds
                        // nothing left to prune.
                        deletedSkus.value = deletedListedSkus.toSet()
                    }
                    // Returns the same instance when nothing visible was deleted, which avoids
                    // rebuilding the item view models.
                    if (deletedListedSkus.isEmpty()) {
                        result
                    } else {
                        Result.Success(removeDeletedSkus(result.data, deletedListedSkus.toSet()))
                    }
                }
                is Result.Loading -> {
                    // A Loading result without cached data has nothing to filter and passes
                    // through unchanged.
                    val data = result.data ?: return@combine result
                    val listedSkus = data.itemListViewData.items.map { it.key }.toSet()
                    val deletedListedSkus = skus.filter { listedSkus.contains(it) }
                    if ((skus - deletedListedSkus.toSet()).isNotEmpty()) {
                        deletedSkus.value = deletedListedSkus.toSet()
                    }
                    if (deletedListedSkus.isEmpty()) {
                        result
                    } else {
                        Result.Loading(removeDeletedSkus(data, deletedListedSkus.toSet()))
                    }
                }
                is Result.Error -> result
            }
        }

    /**
     * Keeps both counters in step with the hidden items. Example: 10 items on screen with 2
     * deleted and count 40 give count 38, and itemsCount drops by 2.
     */
    private fun removeDeletedSkus(
        viewData: FetchedFavoriteListDetailViewData,
        skus: Set<String>
    ): FetchedFavoriteListDetailViewData {
        val filteredItems = viewData.itemListViewData.items.filterNot { skus.contains(it.key) }
        val removedCount = viewData.itemListViewData.items.size - filteredItems.size
        // A null count is treated as 0 before subtracting.
        val updatedTotalCount = (viewData.itemListViewData.count ?: 0) - removedCount

        return viewData.copy(
            itemListViewData = viewData.itemListViewData.copy(
                count = updatedTotalCount,
                items = filteredItems
            ),
            itemsCount = viewData.itemsCount - removedCount
        )
    }

    private suspend fun handleFavoriteData(
        viewData: FetchedFavoriteListDetailViewData,
        shareableLink: String?,
        language: Language
    ): FavoriteContent {
        // Takes a single cart snapshot. Stepper quantities are seeded from it when the tiles are
        // built, not re-read as the cart changes.
        val productsQuantityInCart = productsQuantityInCartFlow.first()
        // Items are de-duplicated by key, keeping the first, and anything that is not a
        // FavoriteViewData is dropped.
        val items = viewData.itemListViewData.items
            .distinctBy { it.key }
            .mapNotNull { item ->
                when (item) {
                    is FavoriteViewData -> itemTileFactory.favoriteViewModel(
                        item,
                        viewModelScope,
                        { product -> trackAndShowProduct(product, viewData.itemListViewData) },
                        ::navigateToEditComment,
                        ::deleteFavoriteItem,
                        get<ItemStepperViewModel> {
                            // Each favorite gets its own stepper seeded with the cart quantity for
                            // its SKU. It shares this screen's navigationDelegate and is omitted
                            // on kiosk, where takeIf yields null.
                            ItemStepperViewModel.createParameters(
                                viewModelScope,
                                item.productViewData,
                                productsQuantityInCart.getQuantity(item.productViewData.sku),
                                Screen.FAVORITES_LIST_DETAILS,
                                viewData.itemListViewData
                            )
                        }.also { it.navigationDelegate = navigationDelegate }.takeIf { isNotKiosk() },
                        language,
                        viewData.type
                    ) {
                        // The trailing lambda launches the add-to-favorite flow for this product
                        // in the view model's scope.
                        viewModelScope.launch {
                            addToFavoriteNavigationUseCase.tryAndAddToFavorite(item.productViewData, navigationDelegate)
                        }
                    }
                    else -> null
                }
            }

        // Headers come first in this list and the item tiles last.
        val listItems = mutableListOf<ListItem>()
        // Only an editable list that has a shareable link shows the public banner. Its button
        // opens the share sheet, but only for lists opened by listId.
        if (viewData.type == FavoriteListType.EDITABLE && shareableLink != null) {
            val title = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_BANNER_PUBLIC_TITLE)
            listItems.add(
                ListItem.SharedStatusBanner(
                    {},
                    Icon.Eye,
                    ListItem.SharedStatusBanner.Style.PUBLIC,
                    title,
                    ActionButtonState(
                        content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_BANNER_BUTTON)),
                        action = {
                            navigationData.listId?.let { listId ->
                                navigationDelegate?.navigateToDetail(
                                    ShareFavoriteListSheetNavigationData(listId, viewData.name, shareableLink)
                                )
                            }
                        }
                    )
                )
            )
        }
        // A read-only list gets a header with its name and an optional shared-by line, which is
        // blank when sharedBy is null.
        if (viewData.type == FavoriteListType.READ_ONLY) {
            val title = viewData.name
            val sharedBy = viewData.sharedBy?.let {
                i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_BY, "name" to it)
            } ?: ""
            listItems.add(
                ListItem.SharedHeader(
                    {},
                    title,
                    sharedBy,
                    Icon.Info,
                    i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_NOTICE),
                    showMore.map { expanded ->
                        if (!expanded) {
                            // Collapsed state: offer a show-more button that expands the notice.
                            ActionButtonState(
                                content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_NOTICE_SHOW_MORE)),
                                action = { showMore.value = true }
                            )
                        } else {
                            null
                        }
                    }.toStateFlow(viewModelScope, null),
                    showMore.map { expanded ->
                        if (expanded) {
                            // Expanded state: offer a close icon that collapses the notice again;
                            // each state has exactly one of the two buttons.
                            ActionItem(
                                content = stateFlowOf(IconModel(Icon.Close)),
                                action = { showMore.value = false }
                            )
                        } else {
                            null
                        }
                    }.toStateFlow(viewModelScope, null),
                    showMore
                )
            )
        }
        listItems.addAll(items)

        // Emptiness is judged on the favorite tiles alone, so a read-only list with no items shows
        // Empty even though a header was built.
        if (items.isEmpty()) {
            return FavoriteContent.Empty(
                DefaultErrorContent(
                    Icon.FavoriteCards,
                    i18N.translate(TranslationKey.FAVORITE_EMPTY_TITLE),
                    buttonText = ActionButtonState(
                        content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_EMPTY_SEARCH_PRODUCTS)),
                        // The navigator's refreshContent opens search, as on the points statement.
                        action = { navigationDelegate?.refreshContent() }
                    ),
                    refreshAction = ::fetch
                )
            )
        }
        // The sort cache key goes with the content, alongside the server count adjusted by
        // removeDeletedSkus.
        return FavoriteContent.Content(
            viewData.searchCriteria.cacheKey(),
            viewData.itemListViewData.count,
            listItems
        )
    }

    /**
     * Both overrides forward to the flows built above, so the base class sees the same instances.
     */
    override val contentFlow: StateFlow<FavoriteContent> get() = itemListContent
    override val loadingFlow: StateFlow<Boolean> get() = isRefreshing

    fun loadNextPage() {
        // Does nothing until some data, fresh or cached, is available.
        val viewData = favoriteListState.value.dataOrNull() ?: return
        // Pages hold 24 items
        val lastPageIndex = (viewData.itemsCount + 23) / 24
        // The last page is itemsCount divided by 24, rounded up. Example: 50 items give (50+23)/24
        // = 3, so pages stop at 3; 48 give 2; 0 give 0, so there is no paging.
        if (pageIndex.value < lastPageIndex) pageIndex.value += 1
    }

    private fun setupFavoriteListObserver() {
        // Collects for the view model's lifetime and reacts only to successful results.
        viewModelScope.launch {
            favoriteListState
                .filter { it is Result.Success }
                .collect { result ->
                    val viewData = result.dataOrNull() ?: return@collect
                    val sortKey = viewData.searchCriteria.cacheKey()
                    // Restart paging when the sorting changes
                    if (lastSortKey != null && lastSortKey != sortKey) {
                        // Only a real change between two known keys resets paging, never the first
                        // result.
                        pageIndex.value = 1
                    }
                    lastSortKey = sortKey
                    // Example: 30 items give last page 2; if deletes leave 5 visible on page 1,
                    // the next page is requested at once.
                    val items = viewData.itemListViewData.items
                    val lastPageIndex = (viewData.itemsCount + 23) / 24
                    // Fetch more right away when only a few items remain visible
                    if (items.size <= 6 && pageIndex.value < lastPageIndex) {
                        loadNextPage()
                    }
                }
        }
    }

    /**
     * Logs the product view before navigating, so the tap is tracked even if no delegate is
     * attached.
     */
    private fun trackAndShowProduct(
        productViewData: ProductViewData,
        itemListViewData: ItemListViewData
    ) {
        // The list is identified as in trackSearchAnalytics: its id, or the shared list's code.
        analyticsService.trackItemListView(
            ContentType.FAVORITE,
            categoryPath = navigationData.listId ?: navigationData.wishlistCode ?: "",
            categoryName = null,
            itemViewData = productViewData
        )
        // Passes the whole list along with the product, so the detail screen receives the list it
        // was opened from.
        navigationDelegate?.openNavigation(
            ItemDetailNavigationData(
                productViewData,
                itemListViewData
            )
        )
    }

    private fun navigateToEditComment(favoriteViewData: FavoriteViewData) {
        // Comments can only be edited on lists opened by id; shared lists return without
        // navigating.
        val listId = navigationData.listId ?: return
        navigationDelegate?.navigateToRoute(
            EditFavoriteCommentNavigationData(
                favoriteViewData.favoriteId,
                listId,
                favoriteViewData.comment ?: "",
                favoriteViewData.userRating ?: 0
            )
        )
    }

    /**
     * Used to leave out the quantity stepper on kiosk.
     */
    private fun isNotKiosk() = environmentBridge.platform != ChannelType.KIOSK

    /**
     * Items without a SKU cannot be hidden and are left untouched.
     */
    private suspend fun deleteFavoriteItem(favoriteViewData: FavoriteViewData) {
        val sku = favoriteViewData.productViewData.sku ?: return
        try {
            // Hides the item at once, before the server call, through filterDeletedSku.
            deletedSkus.value = deletedSkus.value + sku
            val deleted = favoriteListDetailUseCase.removeItem(favoriteViewData.favoriteId)
            // A false result is turned into an exception so that it takes the same recovery path
            // as a thrown error.
            if (!deleted) {
                throw Exception(i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
            }
            // On success the SKU stays in deletedSkus until a later result no longer lists it and
            // filterDeletedSku prunes it.
            evveNexUseCase.sync()
            favoriteListDetailUseCase.clearCache()
        } catch (e: Exception) {
            // Show the item again and reload the list
            deletedSkus.value = deletedSkus.value - sku
            // On failure, sync and a full fetch run before the message is shown, and fetch also
            // resets paging to page 1.
            evveNexUseCase.sync()
            fetch()
            navigationDelegate?.showMessage(e.message ?: i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
        }
    }

    /**
     * Reports the list once, using the first successful result only; later pages and refreshes are
     * not reported.
     */
    private fun trackSearchAnalytics() {
        viewModelScope.launch {
            val viewData = favoriteListState.filter { it is Result.Success }.first().dataOrNull()
            if (viewData != null) {
                val itemListViewData = viewData.itemListViewData
                analyticsServiceBridge.trackProductList(
                    ContentType.FAVORITE,
                    itemListViewData.count ?: 0,
                    navigationData.listId ?: navigationData.wishlistCode ?: "",
                    viewData.name,
                    itemListViewData.items
                )
            }
        }
    }

    /**
     * Maps the UI sort attribute to the use case's field name, keeping its direction. No criteria,
     * no sort order or an unknown attribute all fall back to added_at DESC.
     */
    private fun sortParameters(searchCriteria: SearchCriteria?): Pair<String, String> {
        val sortOrder = searchCriteria?.sortOrder?.firstOrNull() ?: return "added_at" to "DESC"
        return when (sortOrder.attribute) {
            SortOption.RATING.key -> "rating" to sortOrder.direction.name
            SortOption.DATE_ADDED.key -> "added_at" to sortOrder.direction.name
            SortOption.SANITIZED_NAME.key -> "product_name" to sortOrder.direction.name
            SortOption.PRICE.key -> "price" to sortOrder.direction.name
            else -> "added_at" to "DESC"
        }
    }

    override suspend fun fetch() {
        // Reset first so that the refreshed list starts again from page 1.
        pageIndex.value = 1
        // Reuses the sort from the data currently shown; with no data yet, the default from
        // sortParameters applies.
        val sortParams = sortParameters(favoriteListState.value.dataOrNull()?.searchCriteria)

        // Same priority as the paging flow: listId before wishlistCode. Neither being set can't
        // reach here, because construction throws first.
        when {
            navigationData.listId != null ->
                favoriteListDetailUseCase.refreshFavoriteListDetail(
                    navigationData.listId,
                    sortParams.first,
                    sortParams.second
                )
            navigationData.wishlistCode != null ->
                favoriteListDetailUseCase.refreshFavoriteList(
                    navigationData.wishlistCode,
                    sortParams.first,
                    sortParams.second
                )
        }
    }
}
