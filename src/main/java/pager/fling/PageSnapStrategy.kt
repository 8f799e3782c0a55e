/*
 * Declares a rule that turns a fling's start page, suggested target, velocity and page size into
 * the page it should settle on.
 */
package pager.fling

interface PageSnapStrategy {
    fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int

    companion object Factory {
        fun ofPagesLimit(pages: Int): PageSnapStrategy {
            // A negative page count throws IllegalArgumentException.
            require(pages >= 0) {
                "pages should be greater than or equal to 0. You have used $pages."
            }
            return PagesLimitSnapStrategy(pages)
        }
    }
}
