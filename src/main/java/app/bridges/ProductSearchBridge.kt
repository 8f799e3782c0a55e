/*
 * Answers product queries from the catalog service, which is created on first use and then reused.
 * Each method turns a catalog flow into an observable on this bridge's IO scope, then maps catalog
 * results into Result or EmailCheckResponse values. The single-product and list queries drop
 * loading emissions and map success, error and other cases. The pairing and filter queries map
 * every emitted item list, and a null list gives a holder of null.
 */
package app.bridges

import app.catalog.api.ProductCatalogService
import app.data.api.ProductRepository
import app.di4.ResourceKey
import app.model4.EmailCheckResponse
import app.model4.ProductPage
import app.model4.ProductViewData
import app.startup.ServiceLocator
import app.store.ValueHolder
import app.task.Result
import app.task.ScratchError
import app.task.ValueResult
import result.Result as SearchResult
import app.ui.extensions.toSCRATCHObservable as toObservable
import i18n.Translator
import kotlinx.coroutines.CoroutineScope
import product.filter.FilterPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNot
import search.viewdata.Catalog
import search.viewdata.ItemListViewData
import reactive3.Observable as p_2

/**
 * Serves product searches from the catalog service, converting its flows
 * to observable streams on a scope owned by this bridge.
 * The catalog service is resolved lazily on first use.
 */
internal class ProductSearchBridge(
    private val localizedStringSource: Translator,
) : ProductRepository {

    /**
     * lazy defaults to synchronized initialization, so concurrent first calls still create the
     * catalog service only once.
     */
    private val catalogServiceLazy: Lazy<ProductCatalogService> = lazy(::createCatalogService)
    /**
     * SupervisorJob keeps a failing child from cancelling its siblings or the scope, and the scope
     * is shared by every observable this bridge creates.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob(null).plus(Dispatchers.IO))

    private fun getCatalogService(): ProductCatalogService = catalogServiceLazy.value

    override fun findByUpc(upc: String): p_2<Result<ProductViewData>> {
        // A Success with null data maps to the not-found result. The loading step is left out: the
        // callers take the first result as the answer.
        return getCatalogService().getProductByUPC(upc).filterNot { it is SearchResult.Loading }.toObservable(scope).map { result ->
            when (result) {
                is SearchResult.Success -> {
                    // Failures use code 0 and the error's message. The Loading branch only keeps
                    // the when exhaustive, since loading values were already filtered out.
                    val data = result.value
                    if (data != null) ValueResult.success(ViewDataMapper.toProductItem(data))
                    else notFoundResult()
                }
                is SearchResult.Error -> ValueResult.failure<ProductViewData>(0, result.error.message)
                is SearchResult.Loading -> notFoundResult()
            }
        }
    }

    /**
     * The loading step is left out, as in findByUpc; any other result than Success or Error
     * becomes a failure carrying the translated search error. Error code is always 0.
     */
    override fun searchProducts(skus: List<String>, pageSize: Int): p_2<Result<ProductPage>> {
        return getCatalogService().getProductsBySku(skus, pageSize).filterNot { it is SearchResult.Loading }.toObservable(scope).map { result ->
            when (result) {
                is SearchResult.Success -> ValueResult.success(ViewDataMapper.toItemList(result.value))
                is SearchResult.Error -> ValueResult.failure(0, result.error.message)
                else -> ValueResult.failure(0, localizedStringSource.translate(ResourceKey.ERROR_SEARCHING_PRODUCTS))
            }
        }
    }

    /**
     * Uses the same result mapping as searchProducts, over the catalog's category flow.
     */
    override fun loadCategories(): p_2<Result<ProductPage>> {
        return getCatalogService().getFenreRel().filterNot { it is SearchResult.Loading }.toObservable(scope).map { result ->
            when (result) {
                is SearchResult.Success -> ValueResult.success(ViewDataMapper.toItemList(result.value))
                is SearchResult.Error -> ValueResult.failure(0, result.error.message)
                else -> ValueResult.failure(0, localizedStringSource.translate(ResourceKey.ERROR_SEARCHING_PRODUCTS))
            }
        }
    }

    /**
     * Queries the RECIPE catalog. Every emitted item list becomes a ValueHolder, and a null list
     * stays null instead of becoming an error.
     */
    override fun fetchItemsBySkus(pairingsGroups: List<String>): p_2<EmailCheckResponse<ProductPage?>> {
        return getCatalogService().getProductsPairings(pairingsGroups, Catalog.RECIPE)
            .toObservable(scope)
            .map { it.toProductList() }
    }

    /**
     * The filter page is first converted to the catalog's search-criteria model, and each emitted
     * page then maps like fetchItemsBySkus.
     */
    override fun searchWithFilters(searchCriteria: FilterPage): p_2<EmailCheckResponse<ProductPage?>> {
        return getCatalogService().getNextPage(
            SearchCriteriaMapper.toSearchCriteriaModel(searchCriteria),
        )
            .toObservable(scope)
            .map { it.toRecipeList() }
    }

    /**
     * Same as fetchItemsBySkus, but against the COCKTAIL catalog.
     */
    override fun fetchByIds(pairingsGroups: List<String>): p_2<EmailCheckResponse<ProductPage?>> {
        return getCatalogService().getProductsPairings(pairingsGroups, Catalog.COCKTAIL)
            .toObservable(scope)
            .map { it.toCocktailList() }
    }

    /**
     * Builds a failure with one ScratchError: code 0, the translated not-found text as its
     * message, and the resource key stored under localizedErrorKey.
     */
    private fun notFoundResult(): Result<ProductViewData> = ValueResult(
        listOf(
            ScratchError(
                "",
                0,
                localizedStringSource.translate(ResourceKey.SCAN_ERROR_NOT_FOUND),
                mapOf("localizedErrorKey" to ResourceKey.SCAN_ERROR_NOT_FOUND),
            )
        )
    )

    companion object {
        private fun createCatalogService(): ProductCatalogService {
            return ServiceLocator.getProfileService()
        }

        // The three converters have identical bodies. Each maps a non-null list through
        // ViewDataMapper.toItemList and wraps the outcome, null included, in a ValueHolder.
        private fun ItemListViewData?.toProductList(): EmailCheckResponse<ProductPage?> {
            return ValueHolder(this?.let { ViewDataMapper.toItemList(it) })
        }

        private fun ItemListViewData?.toCocktailList(): EmailCheckResponse<ProductPage?> {
            return ValueHolder(this?.let { ViewDataMapper.toItemList(it) })
        }

        private fun ItemListViewData?.toRecipeList(): EmailCheckResponse<ProductPage?> {
            return ValueHolder(this?.let { ViewDataMapper.toItemList(it) })
        }
    }
}
