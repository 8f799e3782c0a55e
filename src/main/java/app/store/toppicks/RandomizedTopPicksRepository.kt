/*
 * Declares saving randomized top picks and reading back a store's cached picks, or null.
 */
package app.store.toppicks

import api.models.RandomizedTopPicks

interface RandomizedTopPicksRepository {
    suspend fun saveRandomizedPicks(randomizedTopPicks: RandomizedTopPicks)
    suspend fun getCachedRandomizedPicks(storeId: String): RandomizedTopPicks?
}
