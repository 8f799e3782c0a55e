/*
 * Models a Location that may be absent as a sealed pair of cases.
 */
package app.store2

/**
 * A simple optional wrapper around a [Location].
 */
sealed interface OptionalLocation {
    object NoneLocation : OptionalLocation {
        override fun toString() = "None"
    }

    data class SomeLocation(val location: Location) : OptionalLocation {
        override fun toString() = "Some(location=$location)"
    }

    /**
     * Unwraps to the location for SomeLocation and to null for NoneLocation; sealing makes this
     * when exhaustive without an else branch.
     */
    val value: Location?
        get() = when (this) {
            is SomeLocation -> location
            NoneLocation -> null
        }

    companion object Singletons
}
