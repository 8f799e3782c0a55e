/*
 * Checks how FavoriteUseCaseImpl picks the add button's action and reports whether a product is in
 * a list, using three hand-written fakes. The repository fake emits a fixed sequence of list
 * results and nothing else. The session fake answers loadingState with the loggedIn value it was
 * built with. The config fake returns one limitation section and one flag for every notice lookup.
 * Each assertion builds a fresh use case through useCase, whose defaults describe a logged-in user
 * whose lists arrive after a loading step, with one list holding product 42.
 */
package favorites

import api.models.AddWishlistItemResponse
import api.models.CreateWishlistResponse
import api.models.DeleteWishlistItemResponse
import api.models.DeleteWishlistResponse
import api.models.RenameWishlistResponse
import api.models.UpdateWishlistItemResponse
import api.models.WishlistItem
import api.models.WishlistResponse
import app.cache.CachePolicy.CachePolicyMode
import app.favorite.WishlistRepository
import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import app.store2.FlowWrapper
import app.store2.StoreConfigProvider
import app.store2.StoreScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

/** Adding a product to a favourite list: what the add button leads to, and whether it is already in one. */
class FavoriteUseCaseTest {

    /**
     * One fixed timestamp for every list and item, so the fixtures never depend on the clock.
     */
    private val at = LocalDateTime(2026, 1, 5, 10, 0)

    /**
     * Builds list 7 with one item per product id; for example list(42) gives itemsCount 1 and the
     * single item WishlistItem(420, null, 0, 42, at).
     */
    private fun list(vararg productIds: Int) = WishlistResponse(
        id = 7, name = "Apéro", lastUpdate = at, itemsCount = productIds.size,
        items = productIds.map { WishlistItem(it * 10, null, 0, it, at) },
    )

    /** The user's lists as the server gives them; every other call is outside these rules. */
    private class Lists(private val results: List<Result<List<WishlistResponse>, Throwable>>) : WishlistRepository {
        // Emits the given results in order and then completes; with the defaults that is Loading,
        // then Success with one list.
        override fun getEvveNex(requestType: CachePolicyMode) = flowOf(*results.toTypedArray())
        // This member and the others that call error("unused") throw IllegalStateException, so a
        // rule that reached them would fail the test instead of getting an invented answer.
        override fun getFavoriteListSkus(listId: String, requestType: CachePolicyMode): Flow<Result<List<String>, Throwable>> = error("unused")
        override fun getFavoriteListPaginated(listId: String, page: Int, pageSize: Int, sort: String, sortOrder: String, requestType: CachePolicyMode): Flow<Result<WishlistResponse, Throwable>> = error("unused")
        override suspend fun refreshFavoriteListDetail(listId: String, sort: String, sortOrder: String): Boolean = error("unused")
        override fun getSharedFavoriteList(wishlistCode: String, sort: String, sortOrder: String, requestType: CachePolicyMode): Flow<Result<WishlistResponse, Throwable>> = error("unused")
        override fun getSharedFavoriteListPaginated(wishlistCode: String, page: Int, pageSize: Int, sort: String, sortOrder: String, requestType: CachePolicyMode): Flow<Result<WishlistResponse, Throwable>> = error("unused")
        override suspend fun refreshSharedFavoriteListDetail(wishlistCode: String, sort: String, sortOrder: String): Boolean = error("unused")
        override suspend fun refreshEvveNex(): Boolean = error("unused")
        override suspend fun createList(name: String): CreateWishlistResponse = error("unused")
        override suspend fun deleteList(listId: String): DeleteWishlistResponse = error("unused")
        override suspend fun getListDetail(itemId: Int): DeleteWishlistItemResponse = error("unused")
        override suspend fun shareFavoriteList(listId: String): String? = error("unused")
        override suspend fun revokeSharing(listId: String): Boolean = error("unused")
        override suspend fun removeSkuFromList(listId: String, sku: String): AddWishlistItemResponse = error("unused")
        override suspend fun submitItemRating(itemId: Int, rating: Int, comment: String): UpdateWishlistItemResponse = error("unused")
        override suspend fun renameList(listId: String, listName: String): RenameWishlistResponse = error("unused")
        override suspend fun copySharedWishlist(sharingCode: String, includeRating: Boolean, includeComment: Boolean, name: String): CreateWishlistResponse = error("unused")
        // The only other member that does not throw: cleanup is a no-op.
        override fun cleanup() = Unit
    }

    private class Session(private val loggedIn: Boolean) : StoreScreenState {
        /**
         * flowOf emits the single loggedIn value and completes; a false here makes the add button
         * ask for LOGIN and makes the membership check answer false.
         */
        override fun loadingState() = FlowWrapper(flowOf(loggedIn))
        override fun getPrimaryFlow() = null
        /**
         * Never reports an error, so only loggedIn changes between sessions.
         */
        override fun errorState() = FlowWrapper(flowOf(false))
        override suspend fun refreshSuspend() = null
        override fun getSelectedStoreFlow() = null
        override suspend fun fetchLatest() = null
        override fun getStoreId() = "123"
        override fun getStoreName() = "Client"
        override suspend fun getConfig() = Unit
    }

    /** The app's configuration: the favourites limitation notice, when present, with its flag and active state. */
    private class Config(private val limitation: MobileConfigSystemParameter?, private val flag: Boolean?) : StoreConfigProvider {
        /**
         * Returns the flag exactly as given, so a null flag is passed on as null.
         */
        override fun readFlag(resourceMobileConfig: NoticeType) = flag
        /**
         * Both section lookups return the same limitation, so whichever one the use case calls
         * sees the same section.
         */
        override fun resolveSectionOrDefault(resourceMobileConfig: NoticeType) = limitation
        override fun resolveSection(resourceMobileConfig: NoticeType) = limitation
        override fun observeFlag(): FlowWrapper<Boolean> = error("unused")
        override fun observeName(): FlowWrapper<String> = error("unused")
        override fun isEnabled() = true
        override fun readString(resourceMobileConfig: NoticeType) = ""
        override fun isSectionVisible(section: MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection) = false
    }

    /**
     * Only the active state varies; id, title and description stay fixed.
     */
    private fun limitation(active: Boolean) = MobileConfigSystemParameter(id = "limit", active = active, title = "", description = "")

    /**
     * Each call builds a new use case over new fakes, so assertions never share state.
     */
    private fun useCase(
        loggedIn: Boolean = true,
        lists: List<Result<List<WishlistResponse>, Throwable>> = listOf(Result.Loading(), Result.Success(listOf(list(42)))),
        config: Config = Config(null, null),
    ) = FavoriteUseCaseImpl(Lists(lists), Session(loggedIn), config)

    @Test
    fun addButtonLeadsToLoginThenListCreationThenTheLists() = runBlocking {
        // Logged out, LOGIN wins even though the default lists hold a list.
        assertEquals(FavoriteAction.LOGIN, useCase(loggedIn = false).addToFavoriteActionState())
        // A successful but empty answer leads to creating a first list.
        assertEquals(FavoriteAction.CREATE_FAVORITE_LIST, useCase(lists = listOf(Result.Success(emptyList()))).addToFavoriteActionState())
        assertEquals(FavoriteAction.ADD_TO_FAVORITE, useCase().addToFavoriteActionState())
        // An error as the only result yields NOTHING rather than a list-creation prompt.
        assertEquals(FavoriteAction.NOTHING, useCase(lists = listOf(Result.Error(Exception("offline")))).addToFavoriteActionState())
    }

    @Test
    fun limitationNoticeTurnsTheFeatureOffOnlyWhileFlaggedAndNotActive() = runBlocking {
        // The feature is off only with the flag true and the limitation inactive; the next two
        // lines change one of them and get ADD_TO_FAVORITE back.
        assertEquals(FavoriteAction.INACTIVE_FUNCTIONALITY, useCase(config = Config(limitation(active = false), true)).addToFavoriteActionState())
        assertEquals(FavoriteAction.ADD_TO_FAVORITE, useCase(config = Config(limitation(active = true), true)).addToFavoriteActionState())
        assertEquals(FavoriteAction.ADD_TO_FAVORITE, useCase(config = Config(limitation(active = false), false)).addToFavoriteActionState())
    }

    @Test
    fun productIsInFavouritesWhenAListHoldsItsId() = runBlocking {
        // The same instance answers both product ids; each call returns its own flow.
        val use = useCase()
        // One answer per upstream result: false while Loading, then true once the Success holds
        // 42.
        assertEquals(listOf(false, true), use.isProductInFavorites("42").toList())
        assertEquals(listOf(false, false), use.isProductInFavorites("43").toList())
        // Logged out, the first answer is false even though a list holds 42.
        assertEquals(false, useCase(loggedIn = false).isProductInFavorites("42").first())
        // A null product id answers false first.
        assertEquals(false, use.isProductInFavorites(null).first())
    }

    /**
     * Collects every value; it returns only because the fake's flowOf completes, and an endless
     * upstream would make it wait forever.
     */
    private suspend fun <T> Flow<T>.toList(): List<T> {
        val out = mutableListOf<T>()
        collect { out.add(it) }
        return out
    }
}
