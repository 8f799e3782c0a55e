/*
 * Models search filters as a sealed, serializable hierarchy with four concrete variants: a numeric
 * range, a single choice, a multiple choice, and a range combined with a multiple choice. Each
 * variant stores hasSelection once, at construction, from its own selected values. The two choice
 * variants share the choices list through ChoiceFilter and match selections to it by value rather
 * than by object equality. The SerialName on each type sets the name written into the serialized
 * form.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either bound may be null, so (null, 500) has only an upper bound and (null, null) has no bound
 * at all.
 */
typealias FilterRange = Pair<Int?, Int?>

/**
 * The serial names act as type discriminators, so renaming one stops data written under the old
 * name from decoding.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter")
sealed interface Filter {
    val key: String
    val label: String?
    val enabled: Boolean
    val filterType: FilterType
    val hasSelection: Boolean

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter.RangeFilter")
    data class RangeFilter(
        override val key: String,
        override val label: String? = null,
        override var enabled: Boolean = true,
        override val filterType: FilterType,
        val selected: FilterRange,
        val range: FilterRange
    ): Filter {
        /**
         * This is stored, not recomputed on access; copy() goes through the constructor, so a
         * copied instance gets a fresh value, and changing enabled has no effect on it.
         */
        override val hasSelection: Boolean = (selected.first != null || selected.second != null)
    }

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter.ChoiceFilter")
    sealed interface ChoiceFilter : Filter {
        val choices: List<FilterChoice>
    }

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter.SingleChoiceFilter")
    data class SingleChoiceFilter(
        override val key: String,
        override val label: String? = null,
        override var enabled: Boolean = true,
        override val filterType: FilterType,
        val selected: FilterChoice? = null,
        override val choices: List<FilterChoice>
    ): ChoiceFilter {
        override val hasSelection: Boolean = selected != null
        /**
         * Matches on value, not whole-object equality. Gives -1 when nothing is selected or
         * the selected value is not among choices.
         */
        val highestSelectedIndex: Int = choices.indexOfLast { selected?.value == it.value }
    }

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter.MultipleChoiceFilter")
    data class MultipleChoiceFilter(
        override val key: String,
        override val label: String? = null,
        override var enabled: Boolean = true,
        override val filterType: FilterType,
        val selected: List<FilterChoice>,
        override val choices: List<FilterChoice>
    ): ChoiceFilter {
        override val hasSelection: Boolean = selected.isNotEmpty()
        // Highest index in choices among the selected entries, or null when nothing is selected
        val highestSelectedIndex: Int? = if (selected.isEmpty()) {
            null
        } else {
            // A selected entry whose value is missing from choices maps to -1. With choices
            // [a, b, c] and selected [c, a], the result is max(2, 0) = 2.
            selected.maxOfOrNull { choices.indexOfFirst { choice -> choice.value == it.value } }
        }
    }

    // Carries separate rangeKey and multipleChoiceKey alongside its own key, so each half can be
    // addressed apart.
    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.Filter.RangeAndMultipleChoiceFilter")
    data class RangeAndMultipleChoiceFilter(
        override val key: String,
        override val label: String? = null,
        override var enabled: Boolean = true,
        override val filterType: FilterType,
        val rangeKey: String,
        val rangeSelected: FilterRange,
        val range: FilterRange,
        val multipleChoiceKey: String,
        val multipleChoiceSelected: List<FilterChoice>,
        val choices: List<FilterChoice>
    ): Filter {
        /**
         * True if either half has a selection: rangeSelected (null, null) with one selected choice
         * still gives true.
         */
        override val hasSelection: Boolean = (rangeSelected.first != null || rangeSelected.second != null) || multipleChoiceSelected.isNotEmpty()
    }
}
