/*
 * Applies the favorite changes held in the state to one product by calling the wishlist
 * repository. With no item id in the state, it passes the list id and the product sku to the
 * repository, marks the product as viewed and tracks it. If a comment or rating was entered, it
 * then reloads the lists to find the new item's id and submits the rating and comment for it. With
 * an item id, it submits the rating and comment when the state is active, and otherwise passes the
 * id to deleteFavoriteItem. Both branches then refresh the lists.
 */
package app.favorite2

import i18n.I18n
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.store2.AnalyticsTracker
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.favorite.WishlistRepository
import result.Result
import app.cache.CachePolicy
import result.mapSuccess
import search.viewdata.ProductViewData
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.FavoriteListItemViewData

class AddToFavoriteUseCaseImpl(
    private val favoriteRepository: WishlistRepository,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val i18N: I18n,
    private val recentlyViewedProductsUseCase: RecentlyViewedProductsUseCase
) : AddToFavoriteChangesUseCase {
    override suspend fun execute(
        state: AddToFavoriteChangesState,
        productViewData: ProductViewData
    ) {
        val current = state.current.value
        val itemId = current.itemId
        if (itemId == null) {
            // A missing sku throws before any repository call is made. The Boolean returned by the
            // helper is ignored, so a failed call does not stop the rest of this branch.
            addFavoriteItem(current.listId.toString(), productViewData.sku ?: throw Exception(i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR)))
            productViewData.sku?.let {
                recentlyViewedProductsUseCase.markProductAsViewed(it)
            }
            analyticsServiceBridge.trackProductView(productViewData)

            // The follow-up is skipped only when the comment is blank and the rating is 0. For
            // example, a comment of "  " with a rating of 3 still goes ahead.
            if (!(current.commentField.textField.text.value.isBlank() && current.ratingFlow.value == 0)) {
                // Loading results are filtered out by the wrapper, so first waits for the first
                // settled Success and skips any failures before it. If the flow completes without
                // a Success, first throws NoSuchElementException rather than the translated error.
                val updatedList = EvveNexFlow(
                    getEvveNexFlow()
                ).first { it is Result.Success } as? Result.Success
                    ?: throw Exception(i18N.translate(TranslationKey.ERROR_UPDATE_COMMENT_ON_FAVORITE_ADD))
                // In getEvveNexFlow, productId is mapped with toString(), so the match depends on
                // current.productId having that same string form.
                val item =
                    updatedList.data.find { it.id == current.listId }?.items?.find { it.productId == current.productId }?.itemId

                // A list or item that cannot be found yields null, which leads to the exception
                // path.
                item?.let {
                    updateFavoriteItem(
                        item,
                        current.ratingFlow.value,
                        current.commentField.textField.text.value
                    )
                }
                    ?: run {
                        getEvveNexFlow()
                        throw Exception(i18N.translate(TranslationKey.ERROR_UPDATE_COMMENT_ON_FAVORITE_ADD))
                    }
            }
        } else {
            if (current.isActive)
                updateFavoriteItem(
                    itemId,
                    current.ratingFlow.value,
                    current.commentField.textField.text.value
                )
            else {
                deleteFavoriteItem(itemId)
            }
        }
        // manage Side effects
        favoriteRepository.refreshAllLists()
        favoriteRepository.refreshFavoriteListDetail(current.listId.toString())
    }

    private suspend fun addFavoriteItem(
        listId: String,
        sku: String
    ): Boolean {
        // The result is true only when success is exactly true, so a null success counts as false.
        return favoriteRepository.removeSkuFromList(listId, sku).success == true
    }

    private suspend fun deleteFavoriteItem(itemId: Int): Boolean {
        return favoriteRepository.getListItem(itemId).success == true
    }

    private suspend fun updateFavoriteItem(
        itemId: Int,
        rating: Int,
        comment: String
    ): Boolean {
        return favoriteRepository.submitItemRating(
            itemId,
            rating,
            comment
        ).success == true
    }

    /**
     * Wraps a result flow so that collectors never receive loading states and only see settled
     * results.
     */
    internal class EvveNexFlow(
        private val delegate: Flow<Result<List<FavoriteListDetailViewData>, Throwable>>
    ) : Flow<Result<List<FavoriteListDetailViewData>, Throwable>> {

        override suspend fun collect(collector: FlowCollector<Result<List<FavoriteListDetailViewData>, Throwable>>) {
            delegate.collect(collector = EvveNexCollector(collector))
        }

        internal class EvveNexCollector(
            private val delegate: FlowCollector<Result<List<FavoriteListDetailViewData>, Throwable>>
        ) : FlowCollector<Result<List<FavoriteListDetailViewData>, Throwable>> {

            override suspend fun emit(value: Result<List<FavoriteListDetailViewData>, Throwable>) {
                // Loading values are dropped rather than forwarded, so downstream operators such
                // as first only ever see non-loading results.
                if (!value.isLoading) {
                    delegate.emit(value)
                }
            }
        }
    }

    fun getEvveNexFlow(): Flow<Result<List<FavoriteListDetailViewData>, Throwable>> {
        // REFRESH_CACHE is passed on every call. Each item's comment is taken from its
        // description, and its sku is null when the item has no product.
        return favoriteRepository.getEvveNex(
            requestType = CachePolicy.CachePolicyMode.REFRESH_CACHE
        ).mapSuccess {
            it.map {
                FavoriteListDetailViewData(
                    id = it.id,
                    name = it.name,
                    itemsCount = it.itemsCount,
                    shareableLink = it.shareableLink,
                    items = it.items.map { item ->
                        FavoriteListItemViewData(
                            comment = item.description,
                            rating = item.rating,
                            itemId = item.id,
                            productId = item.productId.toString(),
                            sku = item.product?.sku
                        )
                    }
                )
            }
        }
    }
}
