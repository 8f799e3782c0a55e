/*
 * Navigable view model contract: a message, an optional primary text button and buttons labelled
 * with availability tags.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import tags.AvailabilityTag

abstract class ButtonListViewModel<N : ErrorViewState> : NavigableViewModel<N>() {

	abstract val message: String
	abstract val primaryAction: ButtonModel<String>?
	abstract val buttons: List<ButtonModel<AvailabilityTag>>
}
