/*
 * Renders a bonus-points badge: a bubble image with a centered column of white bold text stacked
 * on top of it. The Box layers the Column over the Image. The private helpers below pick per-style
 * sizes, offsets and font sizes from the BonusPointsStyle of the content, so the same layout
 * serves every style. Each helper special-cases one style and gives every other style a shared
 * default.
 */
package app.search.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent.BonusPointsStyle
import app.compose.bridge.rememberIconPainter
import app.theme.ThemeTokens
import app.theme.TextSize

@Composable
fun BonusPointsView(
    content: BonusPointsContent,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // The image is a square whose side comes from getVerticalOffset: 50dp for POINTS_BONUS and
        // 44dp for every other style. FillWidth scales the picture to that width.
        Image(
            painter = rememberIconPainter(content.bubbleImage.image),
            contentDescription = null,
            modifier = Modifier.size(getVerticalOffset(content.style)),
            contentScale = ContentScale.FillWidth,
        )
        // The text is pinned to the top center, then shifted and padded per style. For example,
        // POINTS_BONUS moves it 4dp left with 10dp top padding, while MULTIPLIER keeps it centered
        // with 12dp top padding.
        Column(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(x = getHorizontalOffset(content.style))
                    .padding(top = getVerticalSpacing(content.style)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When bonusLabel is null this row is skipped entirely, so the value becomes the first
            // line of text.
            content.bonusLabel?.let {
                Text(
                    text = it,
                    color = Color.White,
                    style = ThemeTokens.typography.bodyStyle(TextSize.Small, FontWeight.Bold).copy(fontSize = 8.sp),
                )
            }
            // The value font is 17sp for MULTIPLIER and 11sp for other styles, while the bonus
            // label is fixed at 8sp and the points label keeps the theme size.
            Text(
                text = content.value,
                color = Color.White,
                style = ThemeTokens.typography.bodyStyle(TextSize.Small, FontWeight.Bold).copy(fontSize = getTextSizeUnit(content.style)),
            )
            Text(
                text = content.pointsLabel,
                color = Color.White,
                style = ThemeTokens.typography.bodyStyle(TextSize.Small, FontWeight.Bold),
            )
        }
    }
}

private fun getVerticalOffset(style: BonusPointsStyle): Dp {
    return when (style) {
        BonusPointsStyle.POINTS_BONUS -> 50.dp
        else -> 44.dp
    }
}

private fun getHorizontalOffset(style: BonusPointsStyle): Dp {
    return when (style) {
        // The negative value shifts the text column 4dp to the left, but only for POINTS_BONUS.
        BonusPointsStyle.POINTS_BONUS -> (-4).dp
        else -> 0.dp
    }
}

private fun getVerticalSpacing(style: BonusPointsStyle): Dp {
    return when (style) {
        BonusPointsStyle.MULTIPLIER -> 12.dp
        else -> 10.dp
    }
}

private fun getTextSizeUnit(style: BonusPointsStyle): TextUnit {
    return when (style) {
        BonusPointsStyle.MULTIPLIER -> 17.sp
        else -> 11.sp
    }
}
