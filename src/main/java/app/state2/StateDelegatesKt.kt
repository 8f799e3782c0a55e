/*
 * Creates a property delegate backed by an AtomicValue, used as by state(initial).
 */
package app.state2

fun <T> state(initialValue: T) =
    StateValueDelegate(initialValue)
