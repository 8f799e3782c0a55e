/*
 * Span count of 7, recomputed on every read.
 */
package app.ui.list

val defaultSpanCount: Int
    get() = computeDefaultSpanCount()

private fun computeDefaultSpanCount(): Int = 7
