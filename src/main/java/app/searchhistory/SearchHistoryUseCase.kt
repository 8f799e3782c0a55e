/*
 * Contract for observing recent search keywords and recording a new one.
 */
package app.searchhistory

import kotlinx.coroutines.flow.Flow

interface SearchHistoryUseCase {
    val history: Flow<List<String>>

    suspend fun addToUserSearch(keyword: String)
}
