/*
 * Turns repository favourite lists into view data and orders them by the locally saved order from
 * LocalSortingUseCase. getEvveNex maps each successful result and then sorts it, while failures
 * pass through unchanged. createFavoriteList reports failure as a message rather than throwing,
 * and sync delegates to the repository.
 */
package brarivex

import app.cache.CachePolicy
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.FavoriteListItemViewData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import app.favorite.WishlistRepository
import result.Result
import result.mapSuccess

internal class EvveNexUseCaseImpl(
    private val favoriteRepository: WishlistRepository,
    private val localSortingUseCase: LocalSortingUseCase
) : EvveNexUseCase {

    /**
     * A failure whose exception has no message returns the exception's description instead.
     */
    override suspend fun createFavoriteList(name: String): String? {
        // Returns null on success and an error message on failure, so callers test for null
        // instead of catching.
        return try {
            favoriteRepository.createList(name)
            null
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a creation failure.
            throw e
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
    }

    override fun getEvveNex(
        isRefresh: Boolean
    ): Flow<Result<List<FavoriteListDetailViewData>, Throwable>> {

        val favoritesFlow: Flow<Result<List<FavoriteListDetailViewData>, Throwable>> =
            favoriteRepository.getEvveNex(
                requestType = if (isRefresh) CachePolicy.CachePolicyMode.REFRESH_CACHE else CachePolicy.CachePolicyMode.USE_CACHE
            ).mapSuccess { data ->
                data.map { list ->
                    FavoriteListDetailViewData(
                        id = list.id,
                        name = list.name,
                        itemsCount = list.itemsCount,
                        shareableLink = list.shareableLink,
                        items = list.items.map { favItem ->
                            FavoriteListItemViewData(
                                itemId = favItem.id,
                                productId = favItem.productId.toString(),
                                sku = favItem.product?.sku,
                                comment = favItem.description,
                                rating = favItem.rating
                            )
                        }
                    )
                }
            }

        return favoritesFlow.mapSuccess { lists ->
            lists.sortedWith(localSortingUseCase.getComparator())
        }
    }

    override suspend fun sync() {
        favoriteRepository.refreshAllLists()
    }

}
