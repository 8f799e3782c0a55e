package app.search.filters

class AvailableRangeLambda {
    /**
     * Only min is clamped and a null min stays null, e.g. (-3, 50) gives (0, 50).
     */
    suspend operator fun invoke(min: Int?, max: Int?): Pair<Int?, Int?> =
        // We can get numbers < 1, so for any value less than 1 let's use 0
        ((if (min != null && min < 1) 0 else min) to max)
}
