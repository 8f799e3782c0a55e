/*
 * Serves category lookups for product suggestions. It fetches a category by id from a client taken
 * from the service locator on first use. It then bridges that client's result into an Observable
 * on a background coroutine scope and maps each item into the task Result type.
 */
package app.bridges

import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import app.data.api.ProductSuggestionSource
import result.Result
import app.search.category.CategoryNode
import app.startup.ServiceLocator
import app.task.ValueResult
import app.ui.extensions.toSCRATCHObservable as toObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import reactive3.Observable

private fun createCategoryClient(): SearchCategoryDataSource =
    ServiceLocator.getCartService()
class CategoryBridgeImpl : ProductSuggestionSource {

    private val categoryClient by lazy {
        createCategoryClient()
    }

    // Runs on the Default dispatcher with a plain Job. One scope is shared by every fetch for the
    // Observable conversion.
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    override fun fetchSuggestions(id: String): Observable<app.task.Result<CategoryNode>> {
        return categoryClient
            .getCategoryById(id)
            .toObservable(scope)
            .map { it.toCategoryResult() }
    }

    companion object {
        /**
         * An error result becomes a failure with code 0 and the throwable's message. Any other
         * Result subtype becomes a failure with a fixed message.
         */
        private fun Result<SearchCategoryViewData, Throwable>.toCategoryResult(): app.task.Result<CategoryNode> =
            when (this) {
                is Result.Success -> ValueResult.success(
                    ViewDataMapper.toSearchCategory(value)
                )

                is Result.Error -> ValueResult.failure(
                    0,
                    error.message
                )

                else -> ValueResult.failure(
                    0,
                    "Failed to load category"
                )
            }
    }
}
