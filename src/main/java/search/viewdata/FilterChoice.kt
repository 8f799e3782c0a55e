/*
 * Describes one selectable facet value, with an optional label, count and display style, in a form
 * kotlinx.serialization can encode. Its matches method checks whether a single-choice or
 * multiple-choice filter currently has this choice selected, comparing by value alone.
 */
package search.viewdata

import kotlinx.serialization.Serializable
import search.viewdata.Filter.ChoiceFilter
import search.viewdata.Filter.MultipleChoiceFilter
import search.viewdata.Filter.SingleChoiceFilter

@Serializable
data class FilterChoice(
    val label: String?,
    val value: String,
    val count: Int? = null,
    val style: Style = Style.DEFAULT,
) {
    /**
     * A style changes only how a choice is shown; it plays no part in matches.
     */
    @Suppress("EnumNaming", "EnumEntry")
    enum class Style {
        DEFAULT,
        RATING_1,
        RATING_2,
        RATING_3,
        RATING_4,
        RATING_5,
        BOTTLED_IN_QUEBEC,
        QUEBEC_ORIGIN,
        MADE_IN_QUEBEC,
        TASTE_TAG_AROMATIC_AND_SUPPLE,
        TASTE_TAG_FRUITY_AND_MEDIUM_BODIED,
        TASTE_TAG_FRUITY_AND_VIBRANT,
        TASTE_TAG_FRUITY_AND_SWEET,
        TASTE_TAG_FRUITY_AND_EXTRA_SWEET,
        TASTE_TAG_AROMATIC_AND_ROBUST,
        TASTE_TAG_FRUITY_AND_LIGHT,
        TASTE_TAG_DELICATE_AND_LIGHT,
        TASTE_TAG_AROMATIC_AND_MELLOW,
        TASTE_TAG_FULL_BODIED_AND_COMPLEX,
        TASTE_TAG_FULL_BODIED_AND_SMOKY,
        TASTE_TAG_LIGHT_AND_FLORAL,
        TASTE_TAG_MEDIUM_BODIED_AND_FRUITY,
        TASTE_TAG_MEDIUM_BODIED_AND_WOODY,
        TASTE_TAG_GIN_CITRUS,
        TASTE_TAG_GIN_SMOKY,
        TASTE_TAG_GIN_SPICY,
        TASTE_TAG_GIN_FLORAL,
        TASTE_TAG_GIN_BOREAL,
        TASTE_TAG_GIN_FRUITY,
        TASTE_TAG_GIN_JUNIPER,
        TASTE_TAG_GIN_HERBAL,
        TASTE_TAG_RUM_WOODY_AND_SPICY,
        TASTE_TAG_RUM_WOODY_AND_ROASTED,
        TASTE_TAG_RUM_FRUITY_AND_AROMATIC,
        TASTE_TAG_RUM_FRUITY_AND_LIGHT,
        TASTE_TAG_RUM_VANILLA_AND_SPICY,
        TASTE_TAG_RUM_VANILLA_AND_ROASTED,
        SPIRIT_CREAM,
        SPIRIT_BASE,
        SPIRIT_FINE,
        SPIRIT_LIQUEUR,

        ;
    }

    /**
     * Only value is compared, so a selected choice with a different label, count or style still
     * matches. A single-choice filter with nothing selected yields null, which never equals the
     * non-null value, so the result is false.
     */
    fun matches(filter: ChoiceFilter): Boolean =
        when (filter) {
            is SingleChoiceFilter -> filter.selected?.value == value
            is MultipleChoiceFilter -> {
                when {
                    // An empty selection gives false before any element is checked; otherwise any
                    // one selected choice with the same value is enough.
                    filter.selected.isEmpty() -> false
                    else -> filter.selected.any { it.value == value }
                }
            }
        }
}
