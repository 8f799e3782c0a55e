/*
 * Orders favourite lists by a saved local order and records moves to that order.
 */
package brarivex

import app.favorite.detail.FavoriteListDetailViewData
import evvenex.FavoriteListContent

interface LocalSortingUseCase {
    suspend fun getComparator(): Comparator<FavoriteListDetailViewData>
    fun moveList(lists: List<FavoriteListContent>, fromIndex: Int, toIndex: Int): Unit
}
