/*
 * Renders a Compose screen of profile types. It shows a toolbar row, then a coloured header with
 * an image and, when one is chosen, the selected type's title and description. Below that come a
 * section title and a horizontally scrolling row of cards, one for each entry in the view model's
 * profileTypes. IxneLixSegmentView reads all of its content from IxneLixSegmentViewState and draws
 * each card through the private ProfileTypeView. The whole tree is built inside ObserveAppearance
 * and then AppTheme.
 */
package app.ixnelix.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.ObserveAppearance
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import app.ixnelix.segment.IxneLixSegmentViewState
import app.ixnelix.segment.IxneLixSegmentViewState.ProfileType
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.BlueGrey
import app.theme.DepotGray
import app.theme.Neutrals000
import app.theme.Neutrals800
import app.theme.outline
import app.theme.Primary
import app.theme.Regular
import ui.components.NoInternetView
import ui.components.ToolbarView

/**
 * Draws one card with a fixed width of 208dp, title above description. fillMaxHeight lets the card
 * stretch to whatever height its parent row measures.
 */
@Composable
private fun ProfileTypeView(profileType: ProfileType) {
    // clip comes before background so the fill is cut to the rounded 8dp corners. The border uses
    // the same shape, and padding is applied last so the 16dp inset sits inside the border.
    Column(
        modifier = Modifier
            .width(208.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.BlueGrey)
            .border(1.dp, Color.outline, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        androidx.compose.material3.Text(
            text = profileType.title,
            color = Color.Primary,
            style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Bold)
        )
        androidx.compose.material3.Text(
            text = profileType.description,
            color = Color.Neutrals800,
            style = ThemeTokens.typography.textStyle(TextSize.Small, FontWeight.Regular))
    }
}

@Composable
fun IxneLixSegmentView(viewModel: IxneLixSegmentViewState) {
    ObserveAppearance(viewModel) {
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.DepotGray)
            ) {
                ToolbarView(viewModel.content)
                NoInternetView(viewModel.toolbar)
                // Header showing the image and the currently selected profile type
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Primary)
                        .padding(horizontal = 24.dp, vertical = 60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header image comes from navigationButton.image. A null content
                    // description marks it as decorative, so accessibility services skip it.
                    Image(
                        painter = rememberIconPainter(viewModel.navigationButton.image),
                        contentDescription = null
                    )
                    // When selectedType is null this block is skipped and the header holds only
                    // the image inside its 60dp vertical padding. Otherwise a 32dp gap, the
                    // centred title, a 12dp gap and the centred description follow the image.
                    viewModel.selectedType?.let { selectedType ->
                        SpacerVertical(32.dp)
                        Text(
                            text = selectedType.title,
                            color = Color.BlueGrey,
                            textAlign = TextAlign.Center,
                            style = ThemeTokens.typography.textStyle(
                                TextSize.XLarge,
                                FontWeight.Bold
                            )
                        )
                        SpacerVertical(12.dp)
                        Text(
                            text = selectedType.description,
                            color = Color.Neutrals000,
                            textAlign = TextAlign.Center,
                            style = ThemeTokens.typography.textStyle(
                                TextSize.Medium,
                                FontWeight.Regular
                            )
                        )
                    }
                }
                // Mirrors the null check in the header, so the 16dp gap before the section title
                // appears only when a type is selected. With no selection, the title sits directly
                // under the header.
                if (viewModel.selectedType != null) {
                    SpacerVertical(16.dp)
                }
                androidx.compose.material3.Text(
                    text = viewModel.otherTypesTitle,
                    modifier = Modifier.padding(start = 16.dp),
                    color = Color.Neutrals800,
                    style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Bold)
                )
                SpacerVertical(16.dp)
                // IntrinsicSize.Max makes the row as tall as its tallest card, and each card's
                // fillMaxHeight then fills that height, so short cards line up with long ones.
                // Because horizontalScroll comes before padding, the 16dp inset scrolls with the
                // cards instead of staying fixed at the screen edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cards follow list order with 8dp between them. An empty list leaves the row
                    // with no cards, but the section title above still shows.
                    for (profileType in viewModel.profileTypes) {
                        ProfileTypeView(profileType)
                    }
                }
            }
        }
    }
}
