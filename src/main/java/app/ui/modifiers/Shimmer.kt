package app.ui.modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Neutrals300
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * While [visible] (the content is still loading), a shimmering placeholder covers the element,
 * in the same colours as ShimmerBox.
 */
fun Modifier.shimmer(visible: Boolean): Modifier =
    placeholder(
        visible = visible,
        color = Color.Neutrals300.copy(alpha = 0.3f),
        shape = RoundedCornerShape(4.dp),
        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White),
    )
