/*
 * Renders a clickable label that toggles a dropdown listing the picker's options, and hands each
 * selection back to the picker. The caller owns the open state: this composable reads expanded and
 * only requests changes through onExpandedChange. The label and the option list come from the
 * picker's title and options through collectAsState, so the menu recomposes when either value
 * changes.
 */
package richtext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import picker.Picker as PilotPicker

/**
 * A PilotPicker dropDown menu with [DropdownMenu]
 *
 * @param closeOnSelect whether [onExpandedChange] callback is triggered upon an item selected.
 * */
@Composable
fun <LABEL, ITEM> PilotPickerMenu(
    pilotPicker: PilotPicker<LABEL, ITEM>,
    expanded: Boolean,
    onExpandedChange: (expanded: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    dropdownModifier: Modifier = Modifier,
    closeOnSelect: Boolean = false,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(
        focusable = true,
    ),
    colors: MenuItemColors = MenuDefaults.itemColors(),
    labelView: @Composable (LABEL) -> Unit,
    item: @Composable (ITEM) -> Unit
) {
    // The outer Box holds the label and the DropdownMenu together, so the popup is placed relative
    // to the label.
    Box {
        // A click sends the opposite of the current expanded value, so a second click asks to
        // close the menu.
        Box(
            modifier = modifier.clickable(
                role = Role.Button,
                onClick = { onExpandedChange(expanded.not()) }
            )
        ) {
            labelView(
                pilotPicker.title
                    .collectAsState()
                    .value
            )
        }
        // A dismiss request, such as a tap outside or back, always asks to close, whatever
        // closeOnSelect is.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) },
            modifier = dropdownModifier,
            offset = offset,
            properties = properties
        ) {
            // The option's list index, not the option itself, goes to onOptionSelected. When
            // closeOnSelect is false, the menu stays open after a pick.
            pilotPicker.options
                .collectAsState()
                .value
                .forEachIndexed { index, option ->
                    DropdownMenuItem(
                        text = { item(option) },
                        onClick = {
                            pilotPicker.onOptionSelected(index)
                            if (closeOnSelect) onExpandedChange(false)
                        },
                        colors = colors
                    )
                }
        }
    }
}
