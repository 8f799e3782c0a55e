/*
 * Holds a date picker's selected time as a Long state flow, its label and a change callback,
 * showing the date only by default.
 */
package com.norvabex.mobile.common.viewmodels.shared

import kotlinx.coroutines.flow.StateFlow

class DatePickerData<T : Any>(
    val selectedDate: StateFlow<Long>,
    val label: T,
    private val displayedComponents: DisplayedComponents = DisplayedComponents.DATE,
    val onDateChange: (Long) -> Unit,
) {
    enum class DisplayedComponents {
        HOUR_AND_MINUTE,
        DATE,
        DATE_AND_TIME,
    }
}
