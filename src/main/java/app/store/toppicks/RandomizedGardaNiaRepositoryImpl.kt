/*
 * Saves and reads randomized top picks per store in listenable preferences. Reads hide picks
 * randomized too long ago, measured by Montreal time. saveRandomizedPicks writes without any age
 * check. getCachedRandomizedPicks reads only the current stored value and drops it when it has
 * expired. Any read error is turned into a null result.
 */
package app.store.toppicks

import api.models.RandomizedTopPicks
import app.callback2.ErrorListener
import app.network.CurrentMontrealTimeUseCase
import app.prefs.ListenablePrefs
import app.settings3.RandomizedTopPicksSettingsValue
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first

class RandomizedGardaNiaRepositoryImpl(
    private val settings: ListenablePrefs,
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase,
    private val crashReportingService: ErrorListener,
) : RandomizedTopPicksRepository {

    // Picks randomized more than 30 days ago are considered expired.
    private suspend fun isExpired(randomizedAt: Long): Boolean {
        val current = currentMontrealTimeUseCase.getCurrentInstant().toEpochMilliseconds()
        val thirtyDaysAgo = current - 30.days.inWholeMilliseconds
        // With current = 1,000,000,000,000 ms and 30 days = 2,592,000,000 ms, the cutoff is
        // 997,408,000,000. A value exactly at the cutoff is not expired, because the test is
        // strict.
        return randomizedAt < thirtyDaysAgo
    }

    override suspend fun saveRandomizedPicks(randomizedTopPicks: RandomizedTopPicks) {
        // Both save and read build the settings value from a store id alone; here it comes from
        // the picks themselves.
        val settingsValue = RandomizedTopPicksSettingsValue(storeId = randomizedTopPicks.storeId)
        settingsValue.writeValue(settings, randomizedTopPicks)
    }

    override suspend fun getCachedRandomizedPicks(storeId: String): RandomizedTopPicks? {
        val settingsValue = RandomizedTopPicksSettingsValue(storeId = storeId)
        return try {
            // first() takes just the present stored value rather than following later changes.
            val cached = settingsValue.read(
                settings = settings,
                crashReportingService = crashReportingService,
            ).first()

            if (cached != null && !isExpired(cached.randomizedAt)) {
                cached
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being swallowed
            // as a missing cache entry by the catch below.
            throw e
        } catch (e: Exception) {
            // Any read failure is treated the same as having nothing cached.
            null
        }
    }
}
