/*
 * Sealed exception type with two singleton cases: Failure and Unavailable.
 */
package app.inspire3

sealed class InspireException : Exception() {
    object Failure : InspireException()

    object Unavailable : InspireException()
}
