/*
 * Contract for streaming favourite lists as view data, creating a named list, and triggering a
 * full sync.
 */
package brarivex

import app.favorite.detail.FavoriteListDetailViewData
import kotlinx.coroutines.flow.Flow
import result.Result

interface EvveNexUseCase {
    fun getEvveNex(
        isRefresh: Boolean = false
    ): Flow<Result<List<FavoriteListDetailViewData>, Throwable>>

    suspend fun createFavoriteList(name: String): String?

    suspend fun sync()
}
