/*
 * Backs EvveNexUseCase with two fixed favourite lists and writes that keep nothing, so no call
 * affects a later one.
 */
package app.fakes

import app.favorite.detail.FavoriteListDetailViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result
import brarivex.EvveNexUseCase

/**
 * getEvveNex ignores isRefresh and always emits the same two lists. createFavoriteList
 * returns null, and sync does nothing.
 */
class FakeListRepository : EvveNexUseCase {
    /**
     * Because nothing is stored, a list created here never appears in getEvveNex, and callers
     * receive no id for it.
     */
    override suspend fun createFavoriteList(name: String): String? {
        return null
    }

    /**
     * itemsCount is 2 and 1 while both items lists are empty, so anything built from items shows
     * no products despite those counts.
     */
    override fun getEvveNex(isRefresh: Boolean): Flow<Result<List<FavoriteListDetailViewData>, Throwable>> {
        return flowOf(
            Result.success(listOf(
                FavoriteListDetailViewData(
                    id = 1,
                    name = "Liste de favoris",
                    itemsCount = 2,
                    shareableLink = null,
                    items = listOf()
                ),
                FavoriteListDetailViewData(
                    id = 2,
                    name = "Goated",
                    itemsCount =  1,
                    shareableLink = null,
                    items = listOf()
                )
            ))
        )
    }

    override suspend fun sync() {
    }


}
