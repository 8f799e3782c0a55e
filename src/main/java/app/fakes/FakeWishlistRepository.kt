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
import app.promotion.Availability
import search.viewdata.BonusPoints
import search.viewdata.FavoriteViewData
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import result.Result

/**
 * Answers every WishlistApi call with fixed values. Ids, codes, sort and sortOrder are never read,
 * and nothing is stored between calls.
 */
class FakeWishlistRepository : WishlistApi {
    override fun clearCache() {
    }

    /**
     * Always returns null, so creating a list never yields an id.
     */
    override suspend fun createList(listId: String, listName: String): String? {
        return null
    }

    /**
     * Each mutation reports success without changing anything the observe and page methods emit.
     */
    override suspend fun deleteList(listId: String): Boolean {
        return true
    }

    /**
     * Returns the same URL for any listId, and isListShared always answers true to match.
     */
    override suspend fun getListShareCode(listId: String): String? {
        return "https://www.shop.example/"
    }

    override suspend fun isListShared(listId: String): Boolean {
        return true
    }

    override suspend fun revokeSharing(listId: String): Boolean {
        return true
    }

    override suspend fun refreshFavoriteList(
        listId: String,
        sort: String,
        sortOrder: String?
    ): Boolean {
        return true
    }

    override suspend fun refreshFavoriteListDetail(
        wishlistCode: String,
        sort: String,
        sortOrder: String?
    ): Boolean {
        return true
    }

    override suspend fun removeItem(itemId: Int): Boolean {
        return true
    }

    override suspend fun updateFavoriteItem(
        itemId: Int,
        rating: Int,
        comment: String,
        listId: String?,
        sort: String?,
        sortOrder: String?
    ): Boolean {
        return true
    }

    /**
     * Metadata is the same for every listId. itemCount 233 does not track the single product that
     * pageListItems returns.
     */
    override fun observeListDetail(listId: String): Flow<Result<FavoriteListMetadata, Throwable>> {
        return stateFlowOf(Result.success(
            FavoriteListMetadata(
                listName = "list name",
                itemCount =  233,
                shareLink = "shareableLink",
                ownerName = "Alex Morin"
            )
        ))
    }

    override fun observeListItems(
        listId: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        // A new EmptyCatalogSearchFactory is made on each call. The list and wishlist variants
        // emit the same empty catalog.
        return flowOf(EmptyCatalogSearchFactory().emptyCatalog())
    }

    override fun observeWishlistItems(
        wishlistCode: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        return flowOf(EmptyCatalogSearchFactory().emptyCatalog())
    }

    /**
     * currentPage is never collected, so every page gives the same one-product result.
     * favoriteCount 1 and currentItem 1 match that single product.
     */
    override fun pageListItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        listId: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        return flowOf(
            Result.success(
                FetchedFavoriteListDetailViewData(
                    listName = "Liste 1",
                    paginatedInfo = EmptyCatalogSearchFactory().emptyCatalog(),
                    currentItem = ItemListViewData(
                        searchToken = "favoriteListDetail",
                        currentItem = 1,
                        products = listOf(
                            FavoriteViewData(
                                favoriteId = 1,
                                comment = "Un commentaire",
                                product = ProductViewData(
                                    id = "1",
                                    sku = "1",
                                    searchCountryName = "Wine",
                                    name = "Produit Cellier",
                                    webUrl = null,
                                    imageUrl = null,
                                    rating = 4.1,
                                    userRating = 4,
                                    vintage = "1969",
                                    price = 100.0,
                                    regularPrice = 200.0,
                                    averageWeeklyGrowth = 100.0,
                                    pricePerUnit = "",
                                    volume = "Red wine",
                                    selectionCode = null,
                                    selectionText = null,
                                    availability = listOf(Availability.ONLINE),
                                    colour = "Tokebac",
                                    apportionment = "473",
                                    type = ProductType.REGULAR_PRODUCT,
                                    analytics = ProductAnalyticsViewData(
                                        categoryID = null,
                                        categoryName = null,
                                        products = listOf()
                                    ),
                                    bonusPoints = BonusPoints(
                                        point = 100,
                                        selectionCode =  1,
                                        threshold = 1,
                                    ),
                                    isComingSoon = false,
                                    isDonationProduct = true
                                ),
                                userRating = 4
                            )
                        ),
                        pageData = EmptyCatalogSearchFactory().emptyCatalog()
                    ),
                    favoriteCount = 1,
                    updateDate = ""
                )
            )
        )
    }

    /**
     * Shared-wishlist variant with READ_ONLY metadata and no products. updateDate is null here,
     * whereas pageListItems uses an empty string.
     */
    override fun pageWishlistItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        wishlistCode: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        return flowOf(
            Result.success(
                FetchedFavoriteListDetailViewData(
                    listName = "Shared Liste 1",
                    paginatedInfo = EmptyCatalogSearchFactory().emptyCatalog(),
                    currentItem = ItemListViewData(
                        searchToken = "sharedFavoriteListDetail",
                        currentItem = 1,
                        products = listOf(),
                        pageData = EmptyCatalogSearchFactory().emptyCatalog()
                    ),
                    favoriteCount = 1,
                    updateDate = null,
                    listMetadata = FavoriteListType.READ_ONLY,
                    wishlistType = "John Doe"
                )
            )
        )
    }


}
