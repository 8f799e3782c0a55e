package search.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.Merlot
import app.theme.TextSize
import app.theme.ThemeTokens
import app.ui.giftcard.ThemedDivider
import search.filter.SortViewState
import tags.AvailabilityTag
import widgets.Option

/**
 * The sort section of the filters screen: one row per sort choice, only one of them selected.
 * Tapping a row selects that choice through its option's action.
 */
@Composable
fun OpenSortView(sortState: SortViewState.Content) {
    Column {
        sortState.options.forEach { option ->
            SortOptionRow(option)
            ThemedDivider()
        }
    }
}

@Composable
private fun SortOptionRow(option: Option<AvailabilityTag>) {
    val isSelected by option.isSelected.collectAsStateWithLifecycle()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton) { option.action(true) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = option.label.text,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            style = ThemeTokens.typography.body(TextSize.Medium, FontWeight.Normal),
        )
        // The whole row takes the tap, so the radio button itself has no click handler
        RadioButton(selected = isSelected, onClick = null, colors = RadioButtonDefaults.colors(selectedColor = Color.Merlot))
    }
}
