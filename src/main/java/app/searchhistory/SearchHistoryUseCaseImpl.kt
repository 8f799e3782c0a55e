/*
 * Maps the store's observed history to its keyword list. It records a search by reading one
 * snapshot, moving the keyword to the front and saving at most ten entries.
 */
package app.searchhistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import searchhistory.SearchHistoryStore

internal class SearchHistoryUseCaseImpl(
    private val repository: SearchHistoryStore,
) : SearchHistoryUseCase {

    companion object {}
    override val history: Flow<List<String>> = repository
        .observe()
        .map { searchHistory -> searchHistory.items }

    override suspend fun addToUserSearch(keyword: String) {
        val searchHistory = repository.observe().first()
        val result = searchHistory.items
            .toMutableList()
            .apply {
                // Drops earlier copies so a repeated keyword moves to the front instead of
                // duplicating, e.g. [a, b, c] plus b gives [b, a, c].
                removeAll(searchHistory.items.filter { it == keyword })
                add(0, keyword)
            }
            .take(10)

        repository.save(searchHistory.copy(items = result))
    }
}
