/*
 * Lays out the search category buttons as a full-width column of rows, filling each row with
 * buttons until their weights add up to about 1. SearchSectionsView reads the category list and
 * each button's content state, then passes every finished group to ButtonsRow. Inside a row, each
 * button takes its share of the width from its own weight. A feature flag chooses whether a button
 * is drawn as a large or a compact tile.
 */
package app.search.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.imagemapping.FeatureFlags
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ClickableTileContent
import search.SearchCategoriesViewModel

@Composable
fun SearchSectionsView(
    viewModel: SearchCategoriesViewModel
) {
    val categories by viewModel.categoryItems.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val section = ArrayList<ButtonModel<ClickableTileContent>>()
        var sectionWeight = 0f
        // Buttons are grouped into rows whose weights add up to 1
        for (button in categories) {
            // Reading the state here means a change in a button's weight recomposes the layout,
            // which can move buttons between rows.
            val item by button.content.collectAsStateWithLifecycle()

            sectionWeight += item.weight
            section.add(button)

            // A row closes once the running total reaches 1f, less a little for float rounding.
            // For example, weights 0.25, 0.25 and 0.5 close one row after the third button.
            if (sectionWeight >= 1f - 0.001f) {
                ButtonsRow(section)
                section.clear()
                sectionWeight = 0f
            }
        }
        // Leftover buttons whose weights sum to less than 1 still get a row, narrowed to that sum:
        // a single leftover of weight 0.5 fills half the column, so it keeps the width it would
        // have in a full row.
        if (section.isNotEmpty()) {
            ButtonsRow(section, sectionWeight)
        }
    }
}

@Composable
private fun ButtonsRow(
    section: List<ButtonModel<ClickableTileContent>>, sectionWeight: Float = 1f
) {
    // IntrinsicSize.Max together with fillMaxHeight on each button makes every button in the row
    // as tall as the tallest one.
    Row(
        Modifier
            .fillMaxWidth(sectionWeight)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (sectionButton in section) {
            SectionButton(sectionButton)
        }
    }
}

@Composable
private fun RowScope.SectionButton(sectionButton: ButtonModel<ClickableTileContent>) {
    if (FeatureFlags.isEnabledFlag()) SectionButtonMobile(sectionButton)
    else SectionButtonKiosk(sectionButton)
}

@Composable
private fun RowScope.SectionButtonKiosk(sectionButton: ButtonModel<ClickableTileContent>) {
    val contentObject by sectionButton.content.collectAsStateWithLifecycle()
    PilotButton(
        sectionButton,
        Modifier
            .fillMaxHeight()
            .weight(contentObject.weight)
            .shadow(2.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        SearchSectionsViewSingletons.largeTileContent
    )
}

@Composable
private fun RowScope.SectionButtonMobile(sectionButton: ButtonModel<ClickableTileContent>) {
    val contentObject by sectionButton.content.collectAsStateWithLifecycle()
    // Uses the same modifiers as the kiosk variant and differs only in using the compact tile
    // content.
    PilotButton(
        sectionButton,
        Modifier
            .fillMaxHeight()
            .weight(contentObject.weight)
            .shadow(2.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        SearchSectionsViewSingletons.compactTileContent
    )
}
