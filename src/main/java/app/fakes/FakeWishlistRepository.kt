/*
 * Stands in for WishlistApi with fixed answers: every write, refresh or sharing call returns at
 * once without keeping anything, and every read emits a hardcoded list, metadata or empty search
 * criteria. No field holds state, so calls such as removeItem or updateFavoriteItem never change
 * what the read methods later emit, and calls can come in any order. observeListDetail is the only
 * read built with stateFlowOf; the others use flowOf, which emits once and completes.
 */
package app.fakes

import app.favorite.detail.FavoriteListMetadata
import app.favorite.detail.FavoriteListType
import app.favorite.detail.FetchedFavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.catalog.EmptyCatalogSearchFactory
import flow.extensions.stateFlowOf
import product.search.SearchToken
import search.viewdata.Availability
import search.viewdata.BonusPoints
import search.viewdata.FavoriteViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import result.Result

class FakeWishlistRepository : WishlistApi {
    /**
     * No cache exists here, so clearing has nothing to do and changes no later result.
     */
    override fun clearCache() {
    }

    /**
     * Returns null for any id and name, so callers get no id of a created list.
     */
    override suspend fun createList(listId: String, listName: String): String? {
        return null
    }

    /**
     * Reports success for any listId, including one that was never created.
     */
    override suspend fun deleteList(listId: String): Boolean {
        return true
    }

    /**
     * The same link comes back for every listId, even one never shared.
     */
    override suspend fun getListShareCode(listId: String): String? {
        return "https://www.shop.example/"
    }

    /**
     * Stays true even after revokeSharing reports success, since neither call records anything.
     */
    override suspend fun isListShared(listId: String): Boolean {
        return true
    }

    override suspend fun revokeSharing(listId: String): Boolean {
        return true
    }

    /**
     * sort and sortOrder are ignored; true is returned without fetching anything.
     */
    override suspend fun refreshFavoriteList(
        listId: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        return true
    }

    /**
     * Same as refreshFavoriteList, keyed by wishlistCode instead of listId.
     */
    override suspend fun refreshFavoriteListDetail(
        wishlistCode: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        return true
    }

    /**
     * itemId is ignored, so the product still appears in pageListItems afterwards.
     */
    override suspend fun removeItem(itemId: Int): Boolean {
        return true
    }

    /**
     * rating and comment are discarded, so pageListItems still shows userRating 4 and its fixed
     * comment afterwards.
     */
    override suspend fun updateFavoriteItem(
        itemId: Int,
        rating: Int,
        comment: String,
        listId: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        return true
    }

    /**
     * Metadata is the same for every listId. itemsCount 233 does not track the single product that
     * pageListItems returns.
     */
    override fun observeListDetail(listId: String): Flow<Result<FavoriteListMetadata, Throwable>> {
        return stateFlowOf(Result.success(
            FavoriteListMetadata(
                name = "list name",
                itemsCount =  233,
                shareableLink = "shareableLink",
                sharedBy = "Alex Morin"
            )
        ))
    }

    override fun observeListItems(
        listId: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        // listId and searchToken are not read; a new EmptyCatalogSearchFactory builds empty
        // criteria on each call.
        return flowOf(EmptyCatalogSearchFactory().emptyCatalog())
    }

    override fun observeWishlistItems(
        wishlistCode: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        // Same as observeListItems, for a shared wishlist code.
        return flowOf(EmptyCatalogSearchFactory().emptyCatalog())
    }

    /**
     * currentPage is never collected, so every page gives the same one-product result.
     * itemsCount 1 and count 1 match that single product.
     */
    override fun pageListItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        listId: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        // listId is not read either, so every list shows the same entry: favoriteId 1 wrapping a
        // product with sku "1", priced 100.0 against a fullPrice of 200.0. searchCriteria and
        // initialSearchCriteria each come from a separate EmptyCatalogSearchFactory instance.
        return flowOf(
            Result.success(
                FetchedFavoriteListDetailViewData(
                    name = "Liste 1",
                    searchCriteria = EmptyCatalogSearchFactory().emptyCatalog(),
                    itemListViewData = ItemListViewData(
                        key = "favoriteListDetail",
                        count = 1,
                        items = listOf(
                            FavoriteViewData(
                                favoriteId = 1,
                                comment = "Un commentaire",
                                productViewData = ProductViewData(
                                    id = "1",
                                    sku = "1",
                                    name = "Wine",
                                    marketing = "Produit Cellier",
                                    marketingUrl = null,
                                    imageUrl = null,
                                    averageRating = 4.1,
                                    reviewsCount = 4,
                                    vintage = "1969",
                                    price = 100.0,
                                    fullPrice = 200.0,
                                    representationalFee = 100.0,
                                    quebecOrigin = null,
                                    productIdentity = "Red wine",
                                    evriRelName = null,
                                    evriRelUrl = null,
                                    availability = listOf(Availability.ONLINE),
                                    country = "Tokebac",
                                    quantityFormat = "473",
                                    catalogType = ProductType.REGULAR_PRODUCT,
                                    analyticsViewData = ProductAnalyticsViewData(
                                        bonusPoints = null,
                                        region = null,
                                        particularities = listOf()
                                    ),
                                    bonusPoints = BonusPoints(
                                        points = 100,
                                        multiplier =  1,
                                        multipleBonus = 1,
                                    ),
                                    webExclusivePrice = false,
                                    active = true
                                ),
                                userRating = 4
                            )
                        ),
                        initialSearchCriteria = EmptyCatalogSearchFactory().emptyCatalog()
                    ),
                    itemsCount = 1,
                    shareableLink = ""
                )
            )
        )
    }

    /**
     * Shared-wishlist variant with READ_ONLY metadata and no products. shareableLink is null here,
     * whereas pageListItems uses an empty string.
     */
    override fun pageWishlistItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        wishlistCode: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        // count and itemsCount are 1 while items is empty, so code that renders items and code
        // that reads the counts will not agree; wishlistCode and currentPage are not read.
        return flowOf(
            Result.success(
                FetchedFavoriteListDetailViewData(
                    name = "Shared Liste 1",
                    searchCriteria = EmptyCatalogSearchFactory().emptyCatalog(),
                    itemListViewData = ItemListViewData(
                        key = "sharedFavoriteListDetail",
                        count = 1,
                        items = listOf(),
                        initialSearchCriteria = EmptyCatalogSearchFactory().emptyCatalog()
                    ),
                    itemsCount = 1,
                    shareableLink = null,
                    type = FavoriteListType.READ_ONLY,
                    sharedBy = "John Doe"
                )
            )
        )
    }


}
