/*
 * Compose filter bar for a result list. It collects the view model's keyboardDismissLabel flow as
 * the optional quick filter. It draws the options button as a bordered chip holding an optional
 * icon and a one-line label, and adds a pill switch only while that flow holds a non-null option.
 */
package search.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.theme.Neutrals200
import app.theme.Neutrals800
import app.theme.TextSize
import app.theme.ThemeTokens
import search.filter.FilterOptionsViewModel
import tags.AvailabilityTag
import ui.components.PillSwitchView
import widgets.Option

/**
 * The bar above a result list: the filters button (its label carries the active filter count) and,
 * when the results offer one, the quick store filter as a pill.
 */
@Composable
fun FilterBarView(viewModel: FilterOptionsViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so quick
    // filter updates pause in the background.
    val quickFilter by viewModel.keyboardDismissLabel.collectAsStateWithLifecycle()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 24dp radius on a 40dp chip gives fully round ends.
        PilotButton(viewModel.options, Modifier.clip(RoundedCornerShape(24.dp))) { content ->
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .border(1.dp, Color.Neutrals200, RoundedCornerShape(24.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Without an icon the label alone fills the chip; when present, the icon is drawn
                // at 20dp.
                content.icon?.let { icon ->
                    Image(
                        painter = rememberIconPainter(icon.image),
                        contentDescription = icon.contentDescription,
                        modifier = Modifier.size(20.dp),
                    )
                }
                // One line keeps a long label from wrapping inside the fixed 40dp chip height.
                Text(
                    text = content.text,
                    color = Color.Neutrals800,
                    maxLines = 1,
                    style = ThemeTokens.typography.body(TextSize.Medium, FontWeight.Medium),
                )
            }
        }
        // A null option removes the pill. The pill's Option is remembered per option, so it is
        // rebuilt only when the view model emits a different one; it reuses the option's selection
        // state and action, wrapping only the label as an AvailabilityTag.
        quickFilter?.let { option ->
            val pill = remember(option) { Option(option.isSelected, AvailabilityTag(option.label), option.action) }
            PillSwitchView(pill)
        }
    }
}
