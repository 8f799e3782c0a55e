/*
 * Keeps a saved order of list ids. getComparator ranks lists by their position in that order, and
 * moveList rewrites it after a move, logs the move, and reports any failure instead of throwing.
 */
package brarivex

import app.analytics2.AnalyticsTracker
import app.callback2.ErrorListener
import app.favorite.detail.FavoriteListDetailViewData
import evvenex.FavoriteListContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.favorite.SortingPreferences

class LocalSortingUseCaseImpl(
    private val localSortingRepository: SortingPreferences,
    private val crashReportingService: ErrorListener,
    private val analyticsService: AnalyticsTracker
) : LocalSortingUseCase {

    val positions: Flow<List<Int>> = localSortingRepository.getSorting()

    private fun sendMoveAnalytics(listItem: FavoriteListContent, fromIndex: Int, toIndex: Int) {
        analyticsService.trackListChange(
            listId = listItem.id.toString(),
            listName = listItem.name,
            fromIndex = fromIndex,
            toIndex = toIndex,
            isShared = listItem.shareableLink != null
        )
    }

    override suspend fun getComparator(): Comparator<FavoriteListDetailViewData> {
        // Only the order saved at this moment is used, so later changes need a new comparator.
        // E.g. saved [7, 3] scores ids 7, 3, 9 as 0, 1, -1, giving order 9, 7, 3.
        val sortedIds = positions.first()
        // Lists missing from the saved order get index -1 and therefore come first.
        return Comparator { a, b ->
            val aScore = sortedIds.indexOf(a.id)
            val bScore = sortedIds.indexOf(b.id)

            compareValues(aScore, bScore)
        }
    }

    override fun moveList(
        lists: List<FavoriteListContent>,
        fromIndex: Int,
        toIndex: Int
    ) {
        // If either index is out of range, or both are equal, the saved order is left untouched.
        if (fromIndex in lists.indices && toIndex in lists.indices && fromIndex != toIndex) {
            try {
                val newIds = lists.map { it.id }.toMutableList()
                // E.g. ids [a, b, c] moved from 0 to 2: removal gives [b, c], and insertion gives
                // [b, c, a].
                val movedItem = newIds.removeAt(fromIndex)
                newIds.add(toIndex, movedItem)
                localSortingRepository.saveSorting(newIds)
                // This reads the unmodified input, so analytics names the moved list. It runs only
                // if saving did not throw.
                lists.getOrNull(fromIndex)?.let {
                    sendMoveAnalytics(it, fromIndex, toIndex)
                }
            } catch (e: Exception) {
                crashReportingService.onError(e)
            }
        }
    }
}
