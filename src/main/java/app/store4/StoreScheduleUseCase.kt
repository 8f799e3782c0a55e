package app.store4

import app.store2.CurrentStore

/**
 * A store's opening state for today; every query suspends because it reads the current time.
 */
interface StoreScheduleUseCase {

    /** True when the store is flagged temporarily closed or has no business hours at all. */
    suspend fun isCurrentStoreAvailable(currentStore: CurrentStore): Boolean

    suspend fun getTodayOpeningHour(currentStore: CurrentStore): String?

    suspend fun getTodayClosingHour(currentStore: CurrentStore): String?

    suspend fun isStoreOpen(currentStore: CurrentStore): Boolean
}
