/*
 * Abstract view model contract for a text field: its TextField, a nullable ButtonModel flow, a
 * leading icon, and a focus flow. setFocused and clearText are the ways to change focus and text.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import components.TextField
import icons.IconModel
import kotlinx.coroutines.flow.StateFlow

abstract class TextFieldContent : NavigableViewModel<CatalogSearchNavigation>() {
    abstract val textField: TextField

    abstract val textFlow: StateFlow<ButtonModel<String>?>
    abstract val leadingIcon: IconModel

    abstract val focusedFlow: StateFlow<Boolean>

    abstract fun setFocused(isFocused: Boolean)

    abstract fun clearText()
}
