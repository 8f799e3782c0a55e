/*
 * Renders a five-star rating bar that the user sets by tapping or dragging, writing the chosen
 * value straight back into the same rating flow that it collects for display. The bar is drawn at
 * 60% opacity while the rating is 0 and fades to full opacity once any star is chosen.
 */
package ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.RatingSliderContent

@Composable
fun RatingSlider(modifier: Modifier = Modifier, ratingSliderContent: RatingSliderContent) {
    val ratingFlow = ratingSliderContent.rating
    val currentRating by ratingFlow.collectAsState()

    // Example: a rating of 0 targets alpha 0.6 and a rating of 3 targets 1, with the change
    // animated rather than instant.
    val alpha by animateFloatAsState(
        targetValue = if (currentRating > 0) 1f else 0.6f,
        label = "ratingBarViewAlphaAnimation"
    )

    Box(
        modifier = modifier
            .height(48.dp)
            // A tap selects the star under the pointer (1..5)
            .pointerInput(Unit) {
                // size is the pointer area in pixels, the same unit as offset.x. Example: width
                // 200 and a tap at x 50 give 1.25, truncated to 1, plus 1 gives rating 2; a tap at
                // the right edge gives 6, coerced to 5, so a tap inside the box never yields 0.
                detectTapGestures(onTap = { offset ->
                    ratingFlow.value = ((offset.x / size.width * 5).toInt() + 1).coerceIn(0, 5)
                })
            }
            // Dragging maps the horizontal position to a rating of 0..5
            .pointerInput(Unit) {
                // Without the +1 used for taps, the leftmost fifth maps to 0, so dragging there
                // clears the rating. Example: width 200, x 39 gives 0.975 and so 0, x 120 gives 3,
                // and positions past either edge are coerced into 0..5.
                detectHorizontalDragGestures { change, _ ->
                    ratingFlow.value = (change.position.x / size.width * 5).toInt().coerceIn(0, 5)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The Int rating is passed as a Double, and alpha is applied through graphicsLayer so the
        // whole bar fades together.
        RatingBarView(
            rating = currentRating.toDouble(),
            modifier = Modifier.graphicsLayer(alpha = alpha),
            iconSize = 24.dp,
            emptyIcon = ratingSliderContent.emptyIcon,
            fullIcon = ratingSliderContent.fullIcon
        )
    }
}
