/*
 * Stores a cached offset plus last-sync and sync times; clear wipes them.
 */
package kronos

interface KronosStorage {
  fun getCachedOffset(): Long

  fun setCachedOffset(offsetMs: Long)

  fun getLastSyncMs(): Long

  fun setLastSyncMs(timeMs: Long)

  fun getSyncTimeMs(): Long

  fun setSyncTimeMs(syncTimeMs: Long)

  fun clear()
}
