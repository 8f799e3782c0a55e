package app.store2

/**
 * A data source for locations and the distances between them.
 */
interface LocationDistanceSource {

    /**
     * Returns a [FlowWrapper] that emits the current [OptionalLocation] of the user.
     *
     * @return A [FlowWrapper] emitting [OptionalLocation] objects.
     */
    fun flowOfDistances(): FlowWrapper<OptionalLocation>

    /**
     * Calculates the distance between two geographical points.
     *
     * @param pointA The starting point ([Location]).
     * @param pointB The ending point ([Location]).
     * @return The distance between the two points.
     */
    fun distanceBetween(pointA: Location, pointB: Location): Float
}
