/*
 * Clamps a fling's suggested page to within a fixed number of pages of its start page, ignoring
 * velocity, size and spacing.
 */
package pager.fling

class PagesLimitSnapStrategy(
    private val pagesLimit: Int,
) : PageSnapStrategy {
    override fun calculateTargetPage(startPage: Int, suggestedTargetPage: Int, velocity: Float, pageSize: Int, pageSpacing: Int): Int {
        // Long sums avoid Int overflow; for example, start 5 with limit 3 allows pages 2 to 8, and
        // page 0 is the floor.
        return suggestedTargetPage.coerceIn(
            minimumValue = (startPage.toLong() - pagesLimit).coerceAtLeast(0).toInt(),
            maximumValue = (startPage.toLong() + pagesLimit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is PagesLimitSnapStrategy && pagesLimit == other.pagesLimit
    }

    override fun hashCode(): Int {
        return pagesLimit.hashCode()
    }
}
