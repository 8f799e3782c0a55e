/*
 * Single-method functional interface for clearing session-bound state on reset.
 */
package app.session

fun interface SessionResettable {
    fun reset()
}
