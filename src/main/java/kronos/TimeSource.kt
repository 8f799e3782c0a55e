/*
 * Minimal clock contract: current time and elapsed time, both in milliseconds.
 */
package kronos

interface TimeSource {
  fun getTimeMs(): Long

  fun getElapsedTimeMs(): Long
}
