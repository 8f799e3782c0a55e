/*
 * Persists a search history and exposes it as an observable stream.
 */
package searchhistory

import kotlinx.coroutines.flow.Flow
import app.search.history.LocalSearchHistory

interface SearchHistoryStore {
    fun save(searchHistory: LocalSearchHistory)
    fun observe(): Flow<LocalSearchHistory>
}
