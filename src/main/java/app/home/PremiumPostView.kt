/*
 * Renders a blog post as a tappable card: PremiumPostView wraps the card in PilotButton with a 6
 * dp rounded clip, and the button hands its BlogPost to PremiumPostContent. PremiumPostContent
 * stacks a cropped remote image above a white, padded text block. The three modifiers reach
 * different layers: modifier goes to the button, contentModifier to the outer column, and
 * backgroundModifier to the text block beneath its white background. Each image and text element
 * passes content.isLoading to withVisibleBorder.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.recipe.categories.withVisibleBorder
import app.compose.utils.SpacerVertical
import buttons.ButtonModel
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.accentText
import app.theme.bodyWeight
import app.theme.primaryText
import home.BlogPost
import ui.pilot.PilotRemoteImage

@Composable
fun PremiumPostView(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    backgroundModifier: Modifier = Modifier,
    height: Dp = 180.dp,
    button: ButtonModel<BlogPost>
) {
    // The clip is added after the caller's modifier, so it acts on the bounds that modifier
    // leaves. The lambda's receiver is a BoxScope, which is passed on as `this`.
    PilotButton(button, modifier = modifier.clip(RoundedCornerShape(6.dp))) { content: BlogPost ->
        PremiumPostContent(contentModifier, height, backgroundModifier, this, content)
    }
}

@Composable
private fun PremiumPostContent(
    modifier: Modifier,
    height: Dp,
    backgroundModifier: Modifier,
    scope: BoxScope,
    content: BlogPost
) {
    val targetModifier = modifier.fillMaxWidth()

    Column(targetModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The image fills the width at the fixed height (180 dp by default). Crop scales it to
        // cover that box and trims the overflow, so any aspect ratio fills the space without gaps.
        PilotRemoteImage(
            content.imageContent, modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .withVisibleBorder(content.isLoading),
            contentScale = ContentScale.Crop
        )

        val coloredModifier = backgroundModifier.background(Color.White)
        // The background comes before the padding, so the 16 dp inset is also painted white. This
        // name shadows the outer targetModifier.
        val targetModifier = coloredModifier
            .padding(16.dp)
        Column(targetModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // When category is null, both the label and its 8 dp spacer are skipped, so the title
            // sits at the top of the block.
            content.category?.let {
                Text(
                    it,
                    modifier = Modifier.withVisibleBorder(content.isLoading),
                    color = Color.accentText,
                    style = PilotTheme.typography.body(TextSize.Medium, FontWeight.SemiBold)
                )
                SpacerVertical(8.dp)
            }
            Text(
                content.title,
                modifier = Modifier.withVisibleBorder(content.isLoading).fillMaxWidth(),
                color = Color.primaryText,
                style = PilotTheme.typography.heading(TextSize.Medium, FontWeight.Bold)
            )
            content.text?.let {
                // The spacer is inside let, so a null text leaves no 16 dp gap under the title.
                SpacerVertical(16.dp)
                Text(
                    it,
                    modifier = Modifier.withVisibleBorder(content.isLoading).fillMaxWidth(),
                    color = Color.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    style = PilotTheme.typography.body(TextSize.Medium, FontWeight.bodyWeight)
                )
            }
        }
    }
}
