package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import tags.AvailabilityTag

/**
 * What PilotSheetView draws: a title, the cancel button in its header and one row per action. The
 * favourite-list options, edit and share sheets' view models extend it.
 */
abstract class PilotSheetViewModel<N : ErrorViewState> : NavigableViewModel<N>() {
    abstract val title: String
    abstract val cancelButton: ButtonModel<String>
    abstract val buttons: List<ButtonModel<AvailabilityTag>>
}
