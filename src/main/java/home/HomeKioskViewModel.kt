/*
 * Turns a category id into at most one product-search navigation payload. The category flow from
 * SearchCategoryDataSource first passes through ProductSearchFilterFlow, which drops Loading
 * results. It then passes through ProductSearchMapFlow, which turns each settled result into
 * SearchResultsNavigationData or null. first() takes that first value and stops collecting. Both
 * refresh overrides share this path and differ only in which category id EnvironmentBridge
 * supplies.
 */
package home

import app.catalog.CriteriaFactory
import result.Result
import result.dataOrNull
import app.store2.EnvironmentBridge
import app.store2.SearchFeature
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import search.viewdata.Catalog

class HomeKioskViewModel(
	private val environmentBridge: EnvironmentBridge,
	private val categoriesUseCase: SearchCategoryDataSource,
	private val searchCriteriaFactory: CriteriaFactory,
) : StoreViewModelBase() {

	/**
	 * Loading values never reach the mapper, so first() suspends until the source settles. If the
	 * source completes without any non-Loading value, first() throws NoSuchElementException.
	 */
	private suspend fun loadProductSearchResults(categoryId: String) =
		ProductSearchMapFlow(
			ProductSearchFilterFlow(categoriesUseCase.getCategoryById(categoryId)),
			this
		).first()

	override suspend fun refreshState(): SearchResultsNavigationData? =
		loadProductSearchResults(environmentBridge.getRefreshCategoryId())

	override suspend fun refreshTopPicks(): SearchResultsNavigationData? =
		loadProductSearchResults(environmentBridge.getTopPicksCategoryId())

	class ProductSearchMapFlow(
		private val flow: Flow<Result<SearchCategoryViewData, Throwable>>,
		private val viewModel: HomeKioskViewModel,
	) : Flow<SearchResultsNavigationData?> {
		override suspend fun collect(collector: FlowCollector<SearchResultsNavigationData?>) {
			flow.collect(ProductSearchMapCollector(collector, viewModel))
		}

		class ProductSearchMapCollector(
			private val collector: FlowCollector<SearchResultsNavigationData?>,
			private val viewModel: HomeKioskViewModel,
		) : FlowCollector<Result<SearchCategoryViewData, Throwable>> {

			override suspend fun emit(value: Result<SearchCategoryViewData, Throwable>) {
				// When dataOrNull gives null, or the data has a null urlPath, the collector emits
				// null instead of skipping the value, so first() still completes with a null
				// payload.
				val data = value.dataOrNull

				collector.emit(
					data?.urlPath?.let {
						// Each payload holds exactly one SearchResults entry in the PRODUCT
						// catalog. Its level criteria are built from the category's level, urlPath
						// and name, and it is tagged for category refinement.
						val catalog = Catalog.PRODUCT
						SearchResultsNavigationData(
							searchResults = listOf(
								SearchResultsNavigationData.SearchResults(
									title = data.name,
									count = data.count,
									searchCriteria = viewModel.searchCriteriaFactory.createLevelCriteria(
										catalog,
										data.level,
										it,
										data.name,
									),
									catalog = catalog,
								)
							),
							searchFeature = SearchFeature.REFINE_BY_CATEGORY,
						)
					}
				)
			}
		}
	}

	class ProductSearchFilterFlow(
		private val flow: Flow<Result<SearchCategoryViewData, Throwable>>,
	) : Flow<Result<SearchCategoryViewData, Throwable>> {
		override suspend fun collect(collector: FlowCollector<Result<SearchCategoryViewData, Throwable>>) {
			flow.collect(ProductSearchFilterCollector(collector))
		}

		class ProductSearchFilterCollector(
			private val collector: FlowCollector<Result<SearchCategoryViewData, Throwable>>,
		) : FlowCollector<Result<SearchCategoryViewData, Throwable>> {

			// Skips loading results so that only settled values reach the collector.
			override suspend fun emit(value: Result<SearchCategoryViewData, Throwable>) {
				if (value !is Result.Loading) {
					collector.emit(value)
				}
			}
		}
	}
}
