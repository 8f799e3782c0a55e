/*
 * Builds the home-screen offers as a stream of product lists. The home category id from the
 * environment bridge is looked up. Its url path and name become level-1 product-catalog search
 * criteria, and only product items are kept from the results. Three hand-written Flow wrappers,
 * each passing a wrapping collector to its source, drop loading results without data and turn each
 * remaining result into a plain list.
 */
package home.offers

import app.catalog.CriteriaFactory
import app.categories.SearchCategoryDataSource
import app.search4.ProductSearchUseCase
import app.store2.EnvironmentBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import search.viewdata.Catalog
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData
import result.Result
import flows.flatMapSuccess
import result.mapSuccess

class HomeOffersUseCaseImpl(
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    private val searchCriteriaFactory: CriteriaFactory,
    private val categoriesUseCase: SearchCategoryDataSource,
    private val environmentBridge: EnvironmentBridge,
) : HomeOffersUseCase {
    override fun getOffers(): Flow<List<ProductViewData>> {
        // The search runs inside flatMapSuccess, so its criteria come from the looked-up category.
        val result = categoriesUseCase.getCategoryById(environmentBridge.getHomeCategoryId()).flatMapSuccess {
            // A category without a url path cannot form criteria, so one error result is emitted
            // instead, which later reaches collectors as an empty list.
            val urlPath = it.urlPath ?: return@flatMapSuccess flowOf(Result.error(Throwable("Invalid category")))
            // Empty loading results are dropped before mapping, and flowOf(null) supplies a single
            // null as the banner data.
            OffersErrorResultFlow(
                productSearchByCriteriaUseCase.getProducts(
                    searchCriteria = searchCriteriaFactory.createLevelCriteria(
                        catalog = Catalog.PRODUCT,
                        level = 1,
                        urlPath = urlPath,
                        label = it.name
                    ),
                    bannerData = flowOf(null)
                )
            )
        }.mapSuccess {
            // Other view-data types are discarded: three items of which two are ProductViewData
            // yield just those two.
            it.items.filterIsInstance<ProductViewData>()
        }
        // Filtering again after mapping and then converting means collectors only ever see lists,
        // never result states.
        return OffersListFlow(OffersResultFlow(result))
    }

    // Maps each result to its list of products, empty when there is none.
    private class OffersListFlow(val source: Flow<Result<List<ProductViewData>, Throwable>>) :
        Flow<List<ProductViewData>> {
        /**
         * Each collect call collects the source anew with a fresh collector, so nothing is cached
         * between collectors.
         */
        override suspend fun collect(collector: FlowCollector<List<ProductViewData>>) {
            source.collect(OffersListMapCollector(
                collector)
            )
        }

        private class OffersListMapCollector(val collector: FlowCollector<List<ProductViewData>>) :
            FlowCollector<Result<List<ProductViewData>, Throwable>> {
            override suspend fun emit(value: Result<List<ProductViewData>, Throwable>) {
                // An error becomes an empty list, the same as a search that found no products.
                val collectList = when (value) {
                    is Result.Error -> emptyList()
                    is Result.Success -> value.data
                    is Result.Loading -> value.data ?: emptyList()
                }
                // This is a direct suspending call, so the source waits until downstream has
                // handled each list.
                collector.emit(collectList)
            }
        }
    }

    // Drops loading results that carry no data.
    private class OffersResultFlow(val source: Flow<Result<List<ProductViewData>, Throwable>>) :
        Flow<Result<List<ProductViewData>, Throwable>> {
        override suspend fun collect(collector: FlowCollector<Result<List<ProductViewData>, Throwable>>) {
            source.collect(OffersResultFilterCollector(collector))
        }

        private class OffersResultFilterCollector(val collector: FlowCollector<Result<List<ProductViewData>, Throwable>>) :
            FlowCollector<Result<List<ProductViewData>, Throwable>> {
            override suspend fun emit(value: Result<List<ProductViewData>, Throwable>) {
                when (value) {
                    is Result.Loading -> {
                        // Skipping null-data loading keeps the start of loading from showing up as
                        // an empty offers list.
                        if (value.data != null)
                            collector.emit(value)
                    }
                    else -> collector.emit(value)
                }
            }
        }
    }

    // Drops empty loading results of the product search.
    private class OffersErrorResultFlow(val source: Flow<Result<ItemListViewData, Throwable>>) :
        Flow<Result<ItemListViewData, Throwable>> {
        override suspend fun collect(collector: FlowCollector<Result<ItemListViewData, Throwable>>) {
            source.collect(OffersErrorFilterCollector(collector))
        }

        private class OffersErrorFilterCollector(val collector: FlowCollector<Result<ItemListViewData, Throwable>>) :
            FlowCollector<Result<ItemListViewData, Throwable>> {
            override suspend fun emit(value: Result<ItemListViewData, Throwable>) {
                // Errors and successes always pass, and only loading results with null data are
                // dropped.
                if (!(value is Result.Loading && value.data == null))
                    collector.emit(value)
            }
        }
    }
}
