package app.offers

import result.Result
import app.store2.Language
import result.mapSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import promotions.UserPromotionsResponse
import result.dataOrNull
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData

class MyOffersUseCaseImpl() {


    private inner class ViewDataBuilder(
        private val offersBySku: Map<String, List<UserPromotionsResponse.Promotion>>,
        private val productOffers: List<UserPromotionsResponse.Promotion>,
        private val offers: List<UserPromotionsResponse.Promotion>,
        private val language: Language,
        private val categoryOffers: List<UserPromotionsResponse.Promotion>,
        private val isFilterApplied: Boolean,
    ) {
        suspend fun build(queryResults: ItemListViewData): OfferListState {
            // Only product items can carry offers, so other item kinds are dropped.
            val promotions = queryResults.items.filterIsInstance<ProductViewData>()
            val productsWithOffers = attachOffersToProducts(promotions, offersBySku)
            val exclusiveCategories =
                buildExclusiveOffersInOrder(productOffers, offers, productsWithOffers, language)
            val topBarOffers = buildCategoryOffers(categoryOffers, productsWithOffers, language)
            return OfferListState.UserOffersState(
                exclusiveCategories = topBarOffers,
                offers = exclusiveCategories,
                isFilterApplied = isFilterApplied
            )
        }
    }

    private class OffersCombiner {
        fun combine(
            lastPersonalOffersResultFirst: Result<UserPromotionsResponse, Throwable>,
            lastPersonalOffersResultSecond: Result<UserPromotionsResponse, Throwable>,
        ): Result<PromotionsResult, Throwable> {
            val (one, two) = lastPersonalOffersResultFirst.dataOrNull() to lastPersonalOffersResultSecond.dataOrNull()
            return when {
                // Loading wins only when a side is loading with no cached data, so a side that is
                // refreshing but still holds data is merged rather than hidden. Here && binds
                // tighter than ||.
                lastPersonalOffersResultFirst is Result.Loading && one == null || lastPersonalOffersResultSecond is Result.Loading && two == null -> Result.loading()
                // Both sides have data, so their promotions are concatenated first-then-second,
                // and the response code comes from the first side.
                one != null && two != null -> Result.Success(
                    PromotionsResult(
                        UserPromotionsResponse(
                            one.responseCode,
                            one.promotions + two.promotions
                        ), isIncomplete = false
                    )
                )

                one != null -> Result.Success(PromotionsResult(one, isIncomplete = false))
                // Only the second side has data, so the result is flagged incomplete. Data from
                // the first side alone counts as complete.
                two != null -> Result.Success(PromotionsResult(two, isIncomplete = true))
                // When both sides fail, only the first error is passed on.
                lastPersonalOffersResultFirst is Result.Error && lastPersonalOffersResultSecond is Result.Error -> Result.error(
                    lastPersonalOffersResultFirst.error
                )

                else -> Result.loading()
            }
        }
    }

    private inner class MemberOffersSwitch {
        suspend fun collect(
            collector: FlowCollector<Result<OfferListState, Throwable>>,
            it: Result<PromotionsResult, Throwable>,
        ) {
            val result = when (it) {
                is Result.Success -> buildOffersFlow(
                    it.data.response.promotions,
                    isIncomplete = it.data.isIncomplete
                )

                is Result.Loading -> flowOf<Result<OfferListState, Throwable>>(
                    Result.Loading()
                )

                is Result.Error -> flowOf(Result.Error(it.error))
            }
            // emitAll collects the inner flow to completion, so the next upstream result waits
            // until it finishes.
            collector.emitAll(result)
        }
    }

    private inner class OffersViewDataSwitch(
        private val skus: List<String>,
        private val offers: List<UserPromotionsResponse.Promotion>,
        private val isFilterApplied: Boolean,
        private val offersBySku: Map<String, List<UserPromotionsResponse.Promotion>>,
        private val productOffers: List<UserPromotionsResponse.Promotion>,
        private val categoryOffers: List<UserPromotionsResponse.Promotion>,
    ) {
        suspend fun collect(
            collector: FlowCollector<Result<OfferListState, Throwable>>,
            it: Language,
        ) {
            val offersState = if (skus.isNotEmpty()) {
                // As many products are requested as there are SKUs.
                val products = productsBySkuUseCase.getProducts(skus, skus.size)
                val builder = ViewDataBuilder(offersBySku, productOffers, offers, it, categoryOffers, isFilterApplied)
                // Loading results from the product lookup are dropped before mapping, so no
                // loading state is emitted for this lookup.
                FilterNotCollector(products).mapSuccess { viewData -> builder.build(viewData) }
            } else {
                // Without SKUs there are no products to look up, so only the offers are built.
                val exclusiveCategories = buildExclusiveOffersInOrder(emptyList(), offers, emptyList(), it)
                flowOf<Result<OfferListState, Throwable>>(
                    Result.Success(
                        OfferListState.UserOffersState(
                            exclusiveCategories = emptyList(),
                            offers = exclusiveCategories,
                            isFilterApplied = isFilterApplied
                        )
                    )
                )
            }
            collector.emitAll(offersState)
        }
    }

    // Passes on every result that is not loading.
    private class FilterNotCollector(
        private val valueP: Flow<Result<ItemListViewData, Throwable>>,
    ) : Flow<Result<ItemListViewData, Throwable>> {
        private class FilterNotEmitter<T>(
            private val collector: FlowCollector<T>,
        ) : FlowCollector<Result<ItemListViewData, Throwable>> {
            override suspend fun emit(value: Result<ItemListViewData, Throwable>) {
                if (!value.isLoading())
                    // The cast is unchecked. It holds because T is the collector's own result
                    // type.
                    collector.emit(value as T)
            }
        }

        override suspend fun collect(collector: FlowCollector<Result<ItemListViewData, Throwable>>) {
            valueP.collect(FilterNotEmitter(collector))
        }
    }

    // Maps each result to the store id of the first promotion that has one, or null.
    private class StoreIdMapper(
        private val valueP: Flow<Result<UserPromotionsResponse, Throwable>>,
    ) : Flow<String?> {
        private class StoreIdEmitter<T>(
            private val collector: FlowCollector<T>,
        ) : FlowCollector<Result<UserPromotionsResponse, Throwable>> {
            override suspend fun emit(value: Result<UserPromotionsResponse, Throwable>) {
                var offer: String? = null
                // Loading and error results map to null, not to an earlier store id.
                if (value is Result.Success) {
                    offer =
                        value.data.promotions.firstOrNull { it.definition?.storeId != null }?.definition?.storeId
                }
                collector.emit(offer as T)
            }
        }

        override suspend fun collect(collector: FlowCollector<String?>) {
            valueP.collect(StoreIdEmitter<String?>(collector))
        }
    }
}
