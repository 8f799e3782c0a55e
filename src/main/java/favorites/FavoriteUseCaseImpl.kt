/*
 * Works out favorite behaviour from login state, a limitation notice from the store config and the
 * wishlist repository. isProductInFavorites follows the login flow and, while logged in, maps each
 * wishlist result to whether the product appears in it. addToFavoriteActionState takes a one-off
 * snapshot of the same sources in a fixed order. Both read wishlist data through getEvveNex, using
 * two small Flow adapters: one drops loading results, the other turns results into booleans.
 */
package favorites

import api.models.WishlistResponse
import app.favorite.WishlistRepository
import app.store2.StoreConfigProvider
import app.store2.StoreScreenState
import app.cache.CachePolicy
import app.member.NoticeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import result.Result

class FavoriteUseCaseImpl(
    private val favoriteRepository: WishlistRepository,
    private val userAccountServiceBridge: StoreScreenState,
    private val resourceServiceBridge: StoreConfigProvider,
) : FavoriteUseCase {

    override fun isProductInFavorites(productId: String?): Flow<Boolean> {
        // A null id gives a single false without reading login or wishlist state.
        return when (productId) {
            null -> flowOf(false)
            else -> userAccountServiceBridge.loadingState().transformLatest { loginState ->
                when (loginState) {
                    // transformLatest cancels the running wishlist collection whenever login state
                    // changes, so logging out switches the stream to false at once.
                    false -> emit(false)
                    else -> emitAll(
                        ProductInFavoritesFlow(
                            favoriteRepository.getEvveNex(),
                            productId
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks run in order: login, then limitation, then cached wishlist; the first check that
     * decides returns.
     */
    override suspend fun addToFavoriteActionState(): FavoriteAction {
        val loginState = userAccountServiceBridge.loadingState().first()
        when {
            loginState -> Unit
            else -> return FavoriteAction.LOGIN
        }
        when {
            isFavoriteLimited() -> return FavoriteAction.INACTIVE_FUNCTIONALITY
            else -> Unit
        }
        // Only the first non-loading cached result is read; an error maps to NOTHING.
        val favoriteState = favoriteRepository.getEvveNex(CachePolicy.CachePolicyMode.USE_CACHE)
            .ActionStateFlow()
            .first()
        val iterator = when (favoriteState) {
            is Result.Success -> favoriteState.data
            else -> return FavoriteAction.NOTHING
        }
        // No wishlists at all yields CREATE_FAVORITE_LIST; one or more, even if empty, yields
        // ADD_TO_FAVORITE.
        return when {
            iterator.isEmpty() -> FavoriteAction.CREATE_FAVORITE_LIST
            else -> FavoriteAction.ADD_TO_FAVORITE
        }
    }

    /**
     * True only when the section exists, readFlag returns exactly true and the section is not
     * active; a null readFlag counts as not limited.
     */
    fun isFavoriteLimited(): Boolean {
        val flag = resourceServiceBridge.resolveSectionOrDefault(NoticeType.FAVORITE_AND_ACCOUNT_LIMITATION)
        return when {
            flag == null -> false
            resourceServiceBridge.readFlag(NoticeType.FAVORITE_AND_ACCOUNT_LIMITATION) != true -> false
            flag.active -> false
            else -> true
        }
    }

    // Skips results that are still loading.
    private fun Flow<Result<List<WishlistResponse>, Throwable>>.ActionStateFlow(): Flow<Result<List<WishlistResponse>, Throwable>> =
        object : Flow<Result<List<WishlistResponse>, Throwable>> {
            override suspend fun collect(collector: FlowCollector<Result<List<WishlistResponse>, Throwable>>) {
                this@ActionStateFlow.collect(FilteredCollector(collector))
            }

            // Forwards every non-loading result, so first() waits past loading emissions.
            private inner class FilteredCollector(private val delegate: FlowCollector<Result<List<WishlistResponse>, Throwable>>) : FlowCollector<Result<List<WishlistResponse>, Throwable>> {
                override suspend fun emit(value: Result<List<WishlistResponse>, Throwable>) {
                    when {
                        value.isLoading -> Unit
                        else -> delegate.emit(value)
                    }
                }
            }
        }

    private inner class ProductInFavoritesFlow(
        private val upstream: Flow<Result<List<WishlistResponse>, Throwable>>,
        private val productId: String,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { state ->
                val contains = when {
                    // Loading and error results both emit false, so a product can read as not
                    // favorited until data arrives.
                    state !is Result.Success -> false
                    else -> containsProductId(state.data, productId)
                }
                collector.emit(contains)
            }
        }

        // True when any list holds an item whose id equals the numeric product id.
        private fun containsProductId(states: List<WishlistResponse>, product: String): Boolean {
            // Ids are compared as Int: "0042" matches item 42, while a non-numeric or out-of-range
            // id gives false.
            val number = product.toIntOrNull() ?: return false
            states.forEach { state ->
                val products = state.items
                // The return inside the inline forEach leaves containsProductId at the first
                // match.
                products.forEach { product ->
                    if (product.productId == number) return true
                }
            }
            return false
        }
    }
}
