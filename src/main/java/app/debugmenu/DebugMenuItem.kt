/*
 * Describes one debug menu section as plain data: a title, a description that can change over
 * time, and a list of controls, each a text field, switch, button or date picker wrapping a shared
 * widget model.
 */
package app.debugmenu

import com.norvabex.mobile.common.viewmodels.shared.DatePickerData
import buttons.ButtonModel
import widgets.Option
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.StateFlow

data class DebugMenuItem(
    val title: String,
    val description: StateFlow<ItemDescription?> = null.stateFlowOf(),
    val contents: List<ItemContent>,
) {
    data class ItemDescription(
        val text: String,
        val style: DescriptionStyle = DescriptionStyle.DEFAULT,
    ) {
        enum class DescriptionStyle {
            DEFAULT,
            WARNING,
        }
    }

    sealed class ItemContent {
        data class TextField(
            val textField: components.TextField,
            val applyButton: ButtonModel<String>? = null,
        ) : ItemContent()

        data class Switch(
            val switch: Option<String>,
        ) : ItemContent()

        data class Button(
            val button: ButtonModel<ItemDescription>,
        ) : ItemContent()

        data class Date(
            val datePicker: DatePickerData<String>,
        ) : ItemContent()
    }
}
