/*
 * Suspending handler that animates a pager to the section whose id matches the given string,
 * holding a boolean flag true while it runs.
 */
package app.myoffers

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.myoffers3.SectionItem

class ScrollToNewArrival(
    private val scrollIndex: PagerState,
    private val label: MutableState<Boolean>,
    private val targetName: State<List<SectionItem>>
) : suspend (String) -> Unit {
    override suspend operator fun invoke(target: String) {
        label.value = true
        try {
            val targetIndex = targetName.value.indexOfFirst {
                it.id == target
            }
            // When no id matches, indexOfFirst returns -1 and the pager stays put.
            if (targetIndex != -1) {
                scrollIndex.animateScrollToPage(targetIndex)
            }
        } finally {
            // Runs even if the animation is cancelled or throws, so the flag always resets.
            label.value = false
        }
    }
}
