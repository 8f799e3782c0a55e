/*
 * Models the states of a filter screen: loading, an error holding an alert, or content with a
 * title and a list of filter items. Each item has a header button and an expanded flag. Each
 * variant adds its own inputs: a min and max text-field pair, a list of tagged options, or both.
 * All types here are plain data; any behaviour comes from the return-key lambdas passed in by
 * whoever builds the state.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import buttons.ButtonModel
import widgets.Option
import components.TextField
import tags.AvailabilityTag

/**
 * Being sealed lets a when over the state be exhaustive with no else branch.
 */
sealed interface FilterState {
    data object Loading : FilterState

    data class Error(
        val error: AlertViewModel,
    ) : FilterState

    data class Content(
        val title: String,
        val filters: List<FilterItem>,
        val isLoading: Boolean = false,
    ) : FilterState {
        /**
         * Every variant must provide header and isExpanded.
         */
        sealed class FilterItem {
            abstract val header: ButtonModel<String>
            abstract val isExpanded: Boolean

            data class Range(
                override val header: ButtonModel<String>,
                override val isExpanded: Boolean,
                val isEnabled: Boolean,
                val min: RangeTextField,
                val max: RangeTextField,
                val onReturnKeyTap: () -> Unit,
            ) : FilterItem() {
                /**
                 * The unit is nullable, so a field may be shown without one.
                 */
                data class RangeTextField(
                    val id: String,
                    val label: String,
                    val textField: TextField,
                    val unit: String?,
                    val returnKeyToolbarLabel: String,
                )
            }

            data class Choice(
                override val header: ButtonModel<String>,
                override val isExpanded: Boolean,
                val isEnabled: Boolean,
                val style: ChoiceStyle,
                val seeMoreButton: ButtonModel<AvailabilityTag>?,
                val options: List<Option<AvailabilityTag>>,
            ) : FilterItem() {
                enum class ChoiceStyle {
                    Checkbox,
                    Pills
                }
            }

            /**
             * Here isExpanded is declared in the body, not the constructor, so it is left out of
             * equals, hashCode, toString and copy.
             */
            data class NavigationItem(
                override val header: ButtonModel<String>,
                val isEnabled: Boolean,
                val options: List<Option<AvailabilityTag>>,
            ) : FilterItem() {
                // Navigation items are always shown expanded
                override val isExpanded = true
            }

            /**
             * Reuses Range.RangeTextField and Choice.ChoiceStyle, so one item carries both a min
             * and max range and a set of options.
             */
            data class RangeAndMultipleChoice(
                override val header: ButtonModel<String>,
                override val isExpanded: Boolean,
                val isEnabled: Boolean,
                val min: Range.RangeTextField,
                val max: Range.RangeTextField,
                val onRangeReturnKeyTap: () -> Unit,
                val style: Choice.ChoiceStyle,
                val seeMoreButton: ButtonModel<AvailabilityTag>?,
                val options: List<Option<AvailabilityTag>>,
            ) : FilterItem()
        }
    }
}
