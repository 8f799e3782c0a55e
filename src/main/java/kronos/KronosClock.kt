/*
 * A TimeSource whose millisecond reading comes from getTime().posixTimeMs, plus syncNow.
 */
package kronos

interface KronosClock : TimeSource {
  fun getTime(): KronosTime

  fun syncNow()

  override fun getTimeMs(): Long = getTime().posixTimeMs
}
