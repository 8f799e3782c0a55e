/*
 * Renders a debug screen from a DebugMenuViewModel: a toolbar above a scrolling list of sections,
 * each drawn as a titled rounded card of rows with an optional styled note beneath it. Each row's
 * kind is matched by a when and sent to its own composable. That composable reads the row's state
 * flows with collectAsStateWithLifecycle and passes user input back to the row's own object: a
 * switch action, a button, a text field with an optional apply button, or a date callback. The
 * date row runs two dialogs in a fixed order, a date picker and then a time picker. The chosen day
 * passes between them in remembered local state, and the final result is one epoch value built in
 * the device's time zone.
 */
package app.di2

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.ObserveAppearance as BaseScreen
import app.compose.bridge.PilotButton
import inputs.PilotTextField
import app.compose.utils.SpacerVertical
import widgets.Option
import app.debugmenu.DebugMenuItem
import app.debugmenu.DebugMenuViewModel
import app.theme.AppTheme
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.paletteBackground
import app.theme.paletteOutline
import app.theme.palettePrimary
import app.theme.paletteSurface
import app.theme.paletteTextSecondary
import app.theme.paletteWarning
import com.norvabex.mobile.common.viewmodels.shared.DatePickerData
import ui.components.ToolbarView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Screen entry point. Every section in viewModel.items becomes one lazy list entry under the
 * toolbar.
 */
@Composable
fun DebugMenuView(viewModel: DebugMenuViewModel) {
    AppTheme {
        BaseScreen(viewModel) {
            Column(modifier = Modifier.fillMaxSize().background(Color.paletteBackground)) {
                ToolbarView(viewModel.toolbar)
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Entries are given no key, so the lazy list tracks sections by position; 16dp
                    // separates sections and pads the top and bottom of the list.
                    items(viewModel.items) { section ->
                        DebugMenuSectionView(section)
                    }
                }
            }
        }
    }
}

/**
 * Draws one section as a bold title, a card holding its rows in list order, and the section's
 * description if present.
 */
@Composable
private fun DebugMenuSectionView(section: DebugMenuItem) {
    val titleText = section.title
    val children = section.contents
    // Title and contents are plain properties read on each recomposition, while the description is
    // a flow, so only a new description emitted there recomposes this section by itself.
    val sectionDescription by section.description.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = titleText,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            style = AppTheme.typography.heading(TextSize.Medium, FontWeight.Bold),
        )
        // The order of modifiers matters: the first padding makes the 16dp outer margin, clip
        // before background gives the card its rounded corners, and the last padding keeps rows
        // off the card edge. Putting background before clip would paint square corners.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.paletteSurface)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Rows are composed eagerly in a plain loop rather than lazily, inside the section's
            // single list entry.
            for (child in children) {
                // Switch and Date rows receive only their inner object. TextField rows receive the
                // whole item because that row reads both its field and its optional apply button.
                when (child) {
                    is DebugMenuItem.ItemContent.Switch -> {
                        DebugMenuSwitchRow(child.switch)
                    }

                    is DebugMenuItem.ItemContent.Button -> {
                        DebugMenuButtonRow(child)
                    }

                    is DebugMenuItem.ItemContent.TextField -> {
                        DebugMenuTextFieldRow(child)
                    }

                    is DebugMenuItem.ItemContent.Date -> {
                        DebugMenuDatePickerRow(child.datePicker)
                    }
                }
            }
        }
        // Copying the delegated state into a local val lets the null check smart-cast it to
        // non-null for the lines below.
        val description = sectionDescription
        if (description != null) {
            SpacerVertical(8.dp)
            Text(
                text = description.text,
                modifier = Modifier.padding(horizontal = 24.dp),
                color =
                    when (description.style) {
                        // Only the colour depends on the style: WARNING uses the warning palette,
                        // and DEFAULT uses secondary text.
                        DebugMenuItem.ItemDescription.DescriptionStyle.WARNING -> Color.paletteWarning
                        DebugMenuItem.ItemDescription.DescriptionStyle.DEFAULT -> Color.paletteTextSecondary
                    },
                style = AppTheme.typography.body(TextSize.Large, FontWeight.Medium),
            )
        }
    }
}

/**
 * Draws a full-width outlined button whose border and label share one colour, chosen by the
 * content style and dimmed when the button is disabled.
 */
@Composable
private fun DebugMenuButtonRow(
    button: DebugMenuItem.ItemContent.Button,
) {
    val buttonDescription by button.button.content.collectAsStateWithLifecycle()
    // Enabled state is collected separately from the content, so toggling it recomposes the
    // colours without needing a new description.
    val enabled by button.button.isEnabled.collectAsStateWithLifecycle()
    val baseColor =
        when (buttonDescription.style) {
            DebugMenuItem.ItemDescription.DescriptionStyle.WARNING -> Color.paletteWarning
            DebugMenuItem.ItemDescription.DescriptionStyle.DEFAULT -> Color.palettePrimary
        }
    // A disabled button keeps its hue at half opacity, so a WARNING button shows the warning
    // colour at alpha 0.5 for both its border and its text.
    val buttonColor = baseColor.copy(alpha = if (enabled) 1.0f else 0.5f)
    // The 120dp corner radius is far above half the row height, and Compose clamps a corner to
    // half the smaller side, so the ends come out fully round. The clip and the border use the
    // same shape so they line up.
    PilotButton(
        pilotButton = button.button,
        modifier =
            Modifier.clip(RoundedCornerShape(120.dp))
                .border(1.dp, buttonColor, RoundedCornerShape(120.dp))
                .fillMaxWidth(),
    ) { description ->
        Text(
            text = description.text,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 16.dp, vertical = 12.dp),
            color = buttonColor,
            style = AppTheme.typography.body(TextSize.XLarge, FontWeight.Normal),
        )
    }
}

/**
 * Draws a labelled switch row in which the whole row is the tap target.
 */
@Composable
private fun DebugMenuSwitchRow(item: Option<String>) {
    // The checked state comes only from the option's isSelected flow. A tap calls item.action, and
    // the switch moves only when that flow emits the new value.
    val checked by item.isSelected.collectAsStateWithLifecycle()
    // The interaction source is remembered so its press and ripple state survive recomposition of
    // the row.
    val interactionSource = remember { MutableInteractionSource() }
    // toggleable hands onValueChange the opposite of the current value, so tapping a checked row
    // calls item.action(false). Role.Switch tells accessibility services that the whole row acts
    // as one switch.
    Row(
        modifier =
            Modifier.clip(RoundedCornerShape(8.dp))
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    role = Role.Switch,
                    onValueChange = { value -> item.action(value) },
                )
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the label take all leftover width, which pushes the switch to the end of
        // the row.
        Text(
            text = item.label,
            modifier = Modifier.weight(1.0f),
            style = AppTheme.typography.body(TextSize.XLarge, FontWeight.Normal),
        )
        // The whole row handles the toggle, so the switch itself takes no callback
        Switch(
            checked = checked,
            onCheckedChange = null,
            colors =
                SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.getPrimary(),
                    checkedTrackColor = AppTheme.colors.getPrimary().copy(alpha = 0.5f),
                ),
        )
    }
}

/**
 * Draws a text field and, when the item has one, an apply button beside it with 8dp between them.
 */
@Composable
private fun DebugMenuTextFieldRow(item: DebugMenuItem.ItemContent.TextField) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field takes all width left after the apply button, or the whole row when there is no
        // button.
        PilotTextField(
            textField = item.textField,
            modifier = Modifier.weight(1.0f),
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.paletteSurface,
                    unfocusedContainerColor = Color.paletteSurface,
                    cursorColor = AppTheme.colors.getPrimary(),
                    focusedIndicatorColor = AppTheme.colors.getPrimary(),
                    unfocusedIndicatorColor = Color.paletteOutline,
                    focusedLabelColor = AppTheme.colors.getPrimary(),
                ),
        )
        // Copying the property into a local val allows the smart cast. With no apply button, no
        // enabled state is collected for this row.
        val applyButton = item.applyButton
        if (applyButton != null) {
            val enabled by applyButton.isEnabled.collectAsStateWithLifecycle()
            // A disabled apply button shows its primary background at half opacity; its label
            // stays white in both states.
            PilotButton(
                pilotButton = applyButton,
                modifier =
                    Modifier.clip(RoundedCornerShape(8.dp))
                        .background(Color.palettePrimary.copy(alpha = if (enabled) 1.0f else 0.5f)),
            ) { description ->
                Text(
                    text = description,
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 16.dp, vertical = 12.dp),
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Shows a label and the current value, and opens a date dialog and then a time dialog that
 * together send one new value through onDateChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DebugMenuDatePickerRow(control: DatePickerData<String>) {
    // dateMillis is an epoch millisecond value. It is read in the device's time zone for display
    // and for the starting values of both dialogs.
    val dateMillis by control.selectedDate.collectAsStateWithLifecycle()

    // These three remembered values drive the two-step flow. The date dialog's confirm clears
    // showDatePicker and sets showTimePicker, and pickedDateMillis carries the chosen day from the
    // first dialog to the second.
    var showDatePicker by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    var pickedDateMillis by remember { mutableLongStateOf(0L) }

    // The formatter is built once, with the locale in effect at first composition, and it formats
    // in the device's default time zone. For example, a value of 0 shows as 1970-01-01 02:00 in a
    // UTC+2 zone.
    val formatter: DateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable { showDatePicker = true }
                .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = control.label,
            modifier = Modifier.weight(1.0f),
            style = AppTheme.typography.body(TextSize.XLarge, FontWeight.Normal),
        )
        // A spacer with only horizontal padding takes 16dp of width, which keeps a gap between the
        // label and the value chip.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))
        Text(
            text = formatter.format(Date(dateMillis)),
            modifier =
                Modifier.clip(RoundedCornerShape(8.dp))
                    .background(Color.palettePrimary)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            color = Color.paletteSurface,
            style = AppTheme.typography.body(TextSize.XLarge, FontWeight.Normal),
        )
    }

    if (showDatePicker) {
        // The date picker works on UTC midnight, so the local date is carried over to UTC
        val calendar = Calendar.getInstance()
        // Copying the local year, month and day onto UTC midnight keeps the same calendar day. For
        // example, 01:30 on day D in UTC+3 is 22:30 on day D-1 in UTC, so passing dateMillis
        // directly would highlight D-1.
        calendar.timeInMillis = dateMillis
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        utcCalendar.set(Calendar.MILLISECOND, 0)

        // The state is created inside the if, so it is dropped when the dialog closes and rebuilt
        // from the current value each time the dialog opens.
        val dialogState = rememberDatePickerState(initialSelectedDateMillis = utcCalendar.timeInMillis)

        // Confirm stores the picker's selection, or the starting UTC midnight if nothing is
        // selected, and swaps to the time dialog in the same click. Dismiss and Cancel close the
        // dialog and change nothing.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        pickedDateMillis = dialogState.selectedDateMillis ?: utcCalendar.timeInMillis
                        showDatePicker = false
                        showTimePicker = true
                    },
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(text = "Cancel")
                }
            },
            content = {
                DatePicker(
                    state = dialogState,
                    colors =
                        DatePickerDefaults.colors(
                            currentYearContentColor = AppTheme.colors.getPrimary(),
                            selectedYearContentColor = Color.White,
                            selectedYearContainerColor = AppTheme.colors.getPrimary(),
                            selectedDayContentColor = Color.White,
                            selectedDayContainerColor = AppTheme.colors.getPrimary(),
                            todayContentColor = AppTheme.colors.getPrimary(),
                            todayDateBorderColor = AppTheme.colors.getPrimary(),
                            dateTextFieldColors =
                                OutlinedTextFieldDefaults.colors(
                                    cursorColor = AppTheme.colors.getPrimary(),
                                    focusedBorderColor = AppTheme.colors.getPrimary(),
                                    unfocusedBorderColor = Color.paletteOutline,
                                    errorBorderColor = Color.paletteWarning,
                                    focusedLabelColor = AppTheme.colors.getPrimary(),
                                ),
                        ),
                )
            },
        )
    }

    // The time dialog starts from the hour and minute of the current value in local time, not from
    // the day just picked. Its state is also rebuilt on each opening.
    if (showTimePicker) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateMillis
        val timePickerState =
            rememberTimePickerState(
                initialHour = calendar.get(Calendar.HOUR_OF_DAY),
                initialMinute = calendar.get(Calendar.MINUTE),
            )

        // Confirm reads pickedDateMillis in UTC to get back the calendar day the user picked, then
        // sets that day with the chosen hour and minute in the local zone, with zero seconds and
        // milliseconds. For example, UTC midnight of day D with 14:05 selected becomes local D
        // 14:05:00.000. Cancel discards the picked day without reopening the date dialog.
        AlertDialog(
            onDismissRequest = { showTimePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        utcCalendar.timeInMillis = pickedDateMillis

                        val localCalendar = Calendar.getInstance()
                        localCalendar.set(
                            utcCalendar.get(Calendar.YEAR),
                            utcCalendar.get(Calendar.MONTH),
                            utcCalendar.get(Calendar.DAY_OF_MONTH),
                            timePickerState.hour,
                            timePickerState.minute,
                            0,
                        )
                        localCalendar.set(Calendar.MILLISECOND, 0)

                        control.onDateChange(localCalendar.timeInMillis)
                        showTimePicker = false
                    },
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showTimePicker = false }) {
                    Text(text = "Cancel")
                }
            },
            text = {
                TimePicker(
                    state = timePickerState,
                    colors =
                        TimePickerDefaults.colors(
                            clockDialSelectedContentColor = Color.White,
                            selectorColor = AppTheme.colors.getPrimary(),
                            timeSelectorSelectedContainerColor = AppTheme.colors.getPrimary(),
                            timeSelectorSelectedContentColor = Color.White,
                        ),
                )
            },
        )
    }
}
