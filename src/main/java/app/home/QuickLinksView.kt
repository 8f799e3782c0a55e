/*
 * Renders a row of quick links from the list the view model exposes. Each link's content is its
 * own observed state, so the row reacts both to the list changing and to any one link's text,
 * image or style changing. Each column stacks a colored 56 dp button, drawn by the shared icon
 * lambda, above a centered label that can also run the link's action.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.BrandingSecondaryTeal400
import app.theme.InspireOrange
import app.theme.LemonPunch
import app.theme.Neutrals900
import app.theme.TombBlue
import compose.clickableWithRipple
import home.QuickLinksViewModel
import androidx.compose.ui.text.font.FontWeight

@Composable
fun QuickLinksView(viewModel: QuickLinksViewModel, modifier: Modifier = Modifier) {
    // Min intrinsic height lets every button column fill the same row height
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // collectAsState with no initial value reads the StateFlow's current value, so the present
        // list shows on first composition; an empty list leaves an empty row.
        viewModel.observeQuickLinks()
            .collectAsState()
            .value
            .forEach { button ->
                val category = button.content.collectAsState().value
                // Maps each style to a fixed brand color; the when is exhaustive, so a new style
                // won't compile until it gets a color here.
                val backgroundColor = when (category.style) {
                    QuickLinksViewModel.QuickLinkContent.QuickLinkStyle.MY_CARD -> Color.LemonPunch
                    QuickLinksViewModel.QuickLinkContent.QuickLinkStyle.FAVORITES -> Color.BrandingSecondaryTeal400
                    QuickLinksViewModel.QuickLinkContent.QuickLinkStyle.HISTORY -> Color.TombBlue
                    QuickLinksViewModel.QuickLinkContent.QuickLinkStyle.PROFILE -> Color.InspireOrange
                }

                // Equal weights split the width left after the 8 dp gaps: four links in a 360 dp
                // row get (360 − 3×8)/4 = 84 dp each.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The background comes after the clip, so the color fills only the 12 dp
                    // rounded square.
                    PilotButton(
                        pilotButton = button,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(backgroundColor),
                        content = QuickLinksSingletons.pilotButtonContent
                    )

                    Text(
                        text = category.text,
                        style = ThemeTokens.typography.style(
                            TextSize.Large,
                            weight = FontWeight.Medium
                        ),
                        color = Color.Neutrals900,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        modifier = Modifier.clickableWithRipple(cornerRadius = 4.dp) {
                            // Tapping the label runs the link's action itself, apart from whatever
                            // click handling the button has.
                            button.action.invoke()
                        }
                    )
                }
            }
    }
}
