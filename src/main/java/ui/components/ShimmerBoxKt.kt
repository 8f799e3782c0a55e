/*
 * Renders a placeholder-style box that always shows a shimmering white highlight over a
 * translucent fill. It has no content or size of its own, so the caller's modifier must give it
 * dimensions.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.Neutrals300
import androidx.compose.foundation.shape.RoundedCornerShape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun ShimmerBox(
    modifier: Modifier,
    color: Color = Color.Neutrals300.copy(alpha = 0.3f),
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // visible is fixed to true, so the placeholder shows for as long as ShimmerBox is composed;
    // the default fill is Neutrals300 at 30% alpha.
    Box(
        modifier = modifier
            .placeholder(
                visible = true,
                color = color,
                shape = shape,
                highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White),
            )
    )
}
