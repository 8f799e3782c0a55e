/*
 * Turns each labelled choice of a choice filter into a selectable availability-tag option. Each
 * option holds its own MutableStateFlow, seeded from whether the choice matches the filter. On
 * selection, the option's callback first writes the new value into that flow and then passes
 * filter, choice and selection to the caller's onFilterSelected. Reviews-rating filters get
 * translated labels and icon descriptions. Other filters show the raw choice label with its count.
 */
package search.filter

import app.translation.TranslationKey
import i18n.I18n
import kotlinx.coroutines.flow.MutableStateFlow
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.ProductAttribute
import tags.AvailabilityTag
import icons.IconModel
import widgets.Option

class FilterItemsMapper {
    private fun selectFilterOption(
        enabledState: MutableStateFlow<Boolean>,
        onFilterSelected: (Filter2.ChoiceFilter, FilterChoice, Boolean) -> Unit,
        filter: Filter2.ChoiceFilter,
        choice: FilterChoice,
        selected: Boolean,
    ) {
        // The option's own state is set before the caller is told, and both steps run in this
        // order on the calling thread.
        enabledState.value = selected
        onFilterSelected(filter, choice, selected)
    }

    /**
     * mapNotNull drops any choice whose label is null, so the result can be shorter than
     * filter.choices. Each kept choice gets a new state flow and option.
     */
    @Suppress("ComplexMethod")
    fun buildFilterItems(
        filter: Filter2.ChoiceFilter,
        i18N: I18n,
        onFilterSelected: (Filter2.ChoiceFilter, FilterChoice, Boolean) -> Unit,
    ): List<Option<AvailabilityTag>> = filter.choices.mapNotNull { choice ->
        choice.label?.let { choiceLabel ->
            val label = when (filter.key) {
                // For the rating filter, the label comes from a translation with the count, and
                // choiceLabel is ignored. A missing count is passed as an empty string. Other
                // filters append the count in brackets: label "Vegan" with count 12 gives "Vegan
                // (12)", and no count gives just "Vegan".
                ProductAttribute.REVIEWS_RATING.key -> i18N.translate(
                    TranslationKey.FILTER_RATING_LABEL,
                    "count" to choice.count?.toString().orEmpty(),
                )

                else -> choiceLabel + (choice.count?.let { " ($it)" }.orEmpty())
            }
            val contentDescription = when (filter.key) {
                // The rating filter describes its icon through a translation of choice.value.
                // Other filters reuse the choice label.
                ProductAttribute.REVIEWS_RATING.key -> i18N.translate(
                    TranslationKey.FILTER_RATINGS_IMAGE_CONTENT_DESCRIPTION,
                    "rating" to choice.value,
                )

                else -> choiceLabel
            }
            // The initial selection reflects whether this choice already matches the filter.
            val enabledState = MutableStateFlow(choice.matches(filter = filter))
            // An icon, and so the content description, is attached only when the choice style
            // yields a non-null badge image.
            Option(
                enabledState,
                AvailabilityTag(
                    text = label,
                    icon = choice.style.toTagBadge?.let { imageResource ->
                        IconModel(
                            image = imageResource,
                            contentDescription = contentDescription,
                        )
                    },
                ),
            ) { selected ->
                selectFilterOption(
                    enabledState = enabledState,
                    onFilterSelected = onFilterSelected,
                    filter = filter,
                    choice = choice,
                    selected = selected,
                )
            }
        }
    }
}
