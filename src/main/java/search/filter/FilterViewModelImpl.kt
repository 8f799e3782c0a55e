/*
 * Turns the catalog search's filter data into UI state for a filter panel and sends the user's
 * edits back through the filter actions. Incoming criteria are turned into searchResults, which
 * feeds both the result count and the panel content. The content combines those results with two
 * local maps, one for see-more toggles and one for open sections, and rebuilds every filter item
 * whenever any of the three changes. Each build method makes one kind of item, and its callbacks
 * either rewrite a local map (setExpanded, seeMore) or call updateFiltersUseCase with searchToken.
 * While new results load, the previous content stays on screen with isLoading set.
 */
package search.filter

import androidx.lifecycle.viewModelScope
import app.catalog.FilterFactory
import app.catalog.ViewModelFactory
import icons.IconModel
import tags.AvailabilityTag as Option
import i18n.I18n
import app.resources5.ImageResource as Icon
import app.search.filters.CatalogSearchUseCase
import app.search.filters.FilterActions
import app.search.filters.FilterViewData
import app.translation.TranslationKey
import buttons.ButtonModel
import components.TextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import common.flow.withPrevious
import result.Result
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import product.search.SearchToken
import search.viewdata.Filter
import search.viewdata.Filter.ChoiceFilter
import search.viewdata.Filter.MultipleChoiceFilter
import search.viewdata.Filter.RangeAndMultipleChoiceFilter
import search.viewdata.Filter.RangeFilter
import search.viewdata.Filter.SingleChoiceFilter
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria
import search.viewdata.ensureCatalogType
import search.viewdata.withVisibilityFilter
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData

/**
 * searchToken is passed with every change sent to updateFiltersUseCase. currentSearchCriteria and
 * filtersUseCase are used only to build searchResults, so they are not kept as properties.
 */
class FilterViewModelImpl(
    private val searchToken: SearchToken,
    currentSearchCriteria: Flow<SearchCriteria>,
    private val updateFiltersUseCase: FilterActions,
    private val viewModelFactory: ViewModelFactory,
    filtersUseCase: CatalogSearchUseCase,
    private val i18N: I18n,
    private val filterViewFactory: FilterItemsMapper,
    private val filterFactory: FilterFactory
) : FiltersContentViewModel() {

    // fetch criteria and searchResults
    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchResults =
        currentSearchCriteria.distinctUntilChanged().flatMapLatest { criteria ->
            filtersUseCase.observeFilterViewData(
                criteria.withVisibilityFilter(filterFactory).ensureCatalogType(filterFactory)
            )
        }.distinctUntilChanged()
    /**
     * Loading and Error both count as 0, so the shown count drops to 0 until a Success arrives.
     * For example, Success with count 42, then Loading, emits 42 and then 0.
     */
    private val resultCount = searchResults.map { result ->
        if (result is Result.Success) result.data.count else 0
    }

    // local state for see more clicks
    private val seeMoreStates: MutableStateFlow<Map<String, Boolean>> =
        MutableStateFlow(mutableMapOf())


    // local state for expanded sections
    private val expandedSections: MutableStateFlow<Map<String, Boolean>> =
        MutableStateFlow(emptyMap())

    /**
     * The seeMoreStates value is ignored by the lambda because isExpanded reads
     * seeMoreStates.value directly. The flow is combined only so that a see-more tap triggers a
     * rebuild.
     */
    private val content = combine(seeMoreStates, expandedSections, searchResults) { _, expandedSectionsMap, filtersResults ->
        when (filtersResults) {
            is Result.Success -> {
                // Any change in results, expanded sections or see-more state rebuilds the whole
                // item list from scratch.
                buildContent(filtersResults.data, expandedSectionsMap)
            }
            is Result.Loading -> FilterState.Loading
            is Result.Error -> {
                // Each Error emission creates a new error view model that carries the error's
                // message.
                FilterState.Error(
                    viewModelFactory.errorViewModel(
                        ErrorNavigationData(initialMessage = filtersResults.error.message)
                    )
                )
            }
        }
    }.withPrevious()
        .map { (previous, current) ->
            // keep the previous content visible while new results load
            if (current is FilterState.Loading && previous is FilterState.Content) previous.copy(isLoading = true)
            else current
        }
        .stateInWhileSubscribed(
            viewModelScope,
            FilterState.Loading
        )

    /**
     * Starts as FilterState.Loading until the combined flow produces its first state.
     */
    override val filterChanges: StateFlow<FilterState>
        get() = content

    /**
     * Derived from the same searchResults as filterChanges, so the count and the panel follow the
     * same criteria.
     */
    override val resultsCount: Flow<Int>
        get() = resultCount


    /**
     * Returns null when the filter has no label or no choices, and buildContent's mapNotNull then
     * drops the section. The return inside let exits the whole function. isExpanded means the
     * section is open, while filter.isExpanded() is the see-more state.
     */
    private fun buildChoiceSection(
        filter: SingleChoiceFilter,
        isExpanded: Boolean,
        showSeeMoreButton: Boolean,
    ): FilterState.Content.FilterItem? = filter.label?.let { filterLabel ->
        if (filter.choices.isEmpty()) return null

        // When the full list is already shown, the button reads as "see less" with a minus icon,
        // and otherwise as "see more" with a plus.
        val seeMoreText: StateFlow<Option> =
            (if (filter.isExpanded()) Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_LESS_TITLE
                ),
                icon = IconModel(Icon.Minus)
            )
            else Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_MORE_TITLE
                ),
                icon = IconModel(Icon.Plus)
            )).stateFlowOf()


        // In the collapsed see-more state only the first 9 choices are passed on. For example, 15
        // choices gives 9 options until see-more is toggled on.
        val choiceFilterToDisplay =
            if (filter.isExpanded()) filter else filter.copy(choices = filter.choices.take(9))

        // The header callback stores the opposite of the isExpanded value this item was built
        // with, which closes an open section and opens a closed one.
        FilterState.Content.FilterItem.Choice(
            header = ButtonModel(
                content = filterLabel.stateFlowOf(),
                action = { setExpanded(filter, !isExpanded) }
            ),
            isExpanded = isExpanded,
            isEnabled = filter.enabled,
            style = filter.filterControlFor,
            seeMoreButton = if (showSeeMoreButton) ButtonModel(
                content = seeMoreText,
                action = { seeMore(filter) }
            ) else null,
            options = filterViewFactory.buildFilterItems(
                choiceFilterToDisplay,
                i18N,
                ::onFilterSelected
            )
        )
    }


    /**
     * Sends the toggle straight to the use case. The panel only changes once the resulting
     * criteria change flows back through searchResults.
     */
    private fun onFilterSelected(filter: ChoiceFilter, choice: FilterChoice, isSelected: Boolean) {
        updateFiltersUseCase.onChoiceToggled(searchToken, filter, choice, isSelected)
    }

    /**
     * Used as the option callback for range-and-multiple-choice sections, and makes the same
     * use-case call as onFilterSelected.
     */
    private fun onRangeAndMultipleChoiceOptionSelected(filter: ChoiceFilter, choice: FilterChoice, isSelected: Boolean) {
        updateFiltersUseCase.onChoiceToggled(searchToken, filter, choice, isSelected)
    }


    /**
     * The result is only the digits of the typed text, so "12a3" becomes "123". The range and
     * current field values are passed but do not change the result.
     */
    private fun minRangeTextChanged(
        filter: RangeAndMultipleChoiceFilter,
        minRangeValue: MutableStateFlow<String>,
        maxRangeValue: MutableStateFlow<String>,
        digit: String,
    ) = extractNumber(digit, filter.range, false, minRangeValue.value, maxRangeValue.value)

    /**
     * Repackages the range part under rangeKey so the change is applied to that key. Empty or
     * non-numeric text becomes a null bound, so "" and "50" give (null, 50).
     */
    private fun submitRangeOption(filter: RangeAndMultipleChoiceFilter, minValue: String, maxValue: String) {
        val rangeFilter = RangeFilter(
            filter.rangeKey,
            filter.label,
            filter.enabled,
            filter.filterType,
            Pair(minValue.toIntOrNull(), maxValue.toIntOrNull()),
            filter.range
        )
        // min and max are parsed again here with the same toIntOrNull rule as the pair above.
        updateFiltersUseCase.onRangeChanged(
            searchToken = searchToken,
            filter = rangeFilter,
            min = minValue.toIntOrNull(),
            max = maxValue.toIntOrNull()
        )
    }

    /**
     * Same as minRangeTextChanged, with isMax set to true.
     */
    private fun maxRangeTextChanged(
        filter: RangeAndMultipleChoiceFilter,
        minRangeValue: MutableStateFlow<String>,
        maxRangeValue: MutableStateFlow<String>,
        digit: String,
    ) = extractNumber(digit, filter.range, true, minRangeValue.value, maxRangeValue.value)

    /**
     * Called when the return key is tapped. It reads field text that may be empty, and an empty
     * field becomes a null bound that is sent as is.
     */
    private fun applyRange(filter: RangeFilter, minValue: String, maxValue: String) {
        updateFiltersUseCase.onRangeChanged(
            searchToken = searchToken,
            filter = filter,
            min = minValue.toIntOrNull(),
            max = maxValue.toIntOrNull()
        )
    }

    /**
     * sortedWith is stable, and false sorts before true. Disabled category filters get false and
     * every other filter gets true, so disabled category filters lead.
     */
    private fun sortFilters(filters: List<Filter>) =
        filters.sortedWith(
            // disabled category filters first
            compareBy<Filter> { filter -> (filter.filterType != FilterType.CATEGORY) || filter.enabled }
                // then by the position of the key in the attribute lists, keys not found go last
                .thenBy { filter ->
                    val index =
                        ProductAttribute.filterAttributes().indexOfFirst { it.key == filter.key }
                            .let { if (it == -1) Int.MAX_VALUE else it }
                    // The same lookup is repeated for the cocktail and recipe lists, and a missing
                    // key maps to Int.MAX_VALUE so that it sorts last.
                    val index2 =
                        ProductAttribute.cocktailAttributes().indexOfFirst { it.key == filter.key }
                            .let { if (it == -1) Int.MAX_VALUE else it }
                    // A filter whose key appears in none of the three lists gets Int.MAX_VALUE
                    // here as well.
                    val index3 =
                        ProductAttribute.recipeAttributes().indexOfFirst { it.key == filter.key }
                            .let { if (it == -1) Int.MAX_VALUE else it }

                    // The earliest position in any list wins. For example, a key at index 4 in the
                    // cocktail list and absent elsewhere sorts as 4. Filters found in no list keep
                    // their incoming order at the end.
                    minOf(index, index2, index3)
                })

    /**
     * A section that shows the selected choices of a filter.
     */
    private fun buildSelectedSection(filter: ChoiceFilter): FilterState.Content.FilterItem? {
        // A filter without a label produces no section.
        val label = filter.label ?: return null
        // Keeps only the selected choices. The single-choice case matches by value, while the
        // multiple-choice case uses contains on the choice objects. For example, 30 choices with 2
        // selected gives 2 options.
        val singleChoiceFilterToDisplay = when (filter) {
            is SingleChoiceFilter -> filter.copy(choices = filter.choices.filter { it.value == filter.selected?.value })
            is MultipleChoiceFilter -> filter.copy(choices = filter.choices.filter { filter.selected.contains(it) })
        }

        // The header opens the full choice list, while the summary options still toggle choices
        // directly through onFilterSelected.
        return FilterState.Content.FilterItem.NavigationItem(
            header = ButtonModel(
                content = label.stateFlowOf(),
                action = { openFilter(filter) }
            ),
            isEnabled = filter.enabled,
            options = filterViewFactory.buildFilterItems(
                singleChoiceFilterToDisplay,
                i18N,
                ::onFilterSelected
            )
        )
    }

    /**
     * When navigationDelegate is null, the safe call makes this do nothing.
     */
    private fun openFilter(filter: ChoiceFilter) {
        navigationDelegate?.navigateTo(
            FilterChoiceListNavigationData(
                searchToken = searchToken,
                filter = filter
            )
        )
    }


    /**
     * Builds each section with the per-key open state and wraps them with the translated title.
     * Sections whose builder returns null are left out.
     */
    private fun buildContent(
        filtersResult: FilterViewData,
        expandedSectionsMap: Map<String, Boolean>,
    ): FilterState {
        // The title is translated again on every rebuild.
        val title = i18N.translate(TranslationKey.FILTER_SECTION_TITLE)
        // The filters are ordered first, so the panel order comes from sortFilters and not from
        // the order in the data.
        val content =
            sortFilters(filtersResult.filters).mapNotNull { filter ->
                when (filter) {
                    is SingleChoiceFilter -> {
                        // A value the user stored in expandedSections wins over the isFrontFilter
                        // default. For example, with no entry and isFrontFilter true the section
                        // is open, and after a header tap stores false it stays closed.
                        val expanded = expandedSectionsMap[filter.key] ?: filter.isFrontFilter()
                        // Appellation and grape variety, with their long choice lists, show as a
                        // summary of the selection whose header opens the full choice list.
                        if (filter.isAppellationOrCepage()) buildSelectedSection(filter)
                        else buildChoiceSection(filter, expanded, filter.hasMoreThanLimit())
                    }
                    is MultipleChoiceFilter -> {
                        val expanded = expandedSectionsMap[filter.key] ?: filter.isFrontFilter()
                        // The same summary-or-full-section choice as for single-choice filters.
                        if (filter.isAppellationOrCepage()) buildSelectedSection(filter)
                        else buildMultipleChoiceSection(filter, expanded, filter.hasMoreThanLimit())
                    }
                    is RangeFilter -> {
                        // Range sections take no see-more flag because they have no choice list.
                        val expanded = expandedSectionsMap[filter.key] ?: filter.isFrontFilter()
                        buildRangeSection(filter, expanded)
                    }

                    is RangeAndMultipleChoiceFilter -> {
                        // The open state is keyed by the combined filter's key, which the header
                        // callback also uses.
                        val expanded = expandedSectionsMap[filter.key] ?: filter.isFrontFilter()
                        buildRangeAndMultipleSection(filter, expanded)
                    }
                }
            }
        // The content has no isLoading value here; that flag is added only later when a Loading
        // result follows this content.
        return FilterState.Content(
            title = title,
            filters = content
        )
    }

    // see more is open by default when a selected choice lies past the first 9
    private fun Filter.isExpanded(): Boolean =
        seeMoreStates.value[this.key] ?: when (this) {
            is MultipleChoiceFilter -> highestSelectedIndex?.let { it > 9 } ?: false
            is SingleChoiceFilter -> highestSelectedIndex!! > 9
            is RangeFilter -> false
            is RangeAndMultipleChoiceFilter ->
                multipleChoiceSelected.maxOfOrNull { selectedChoice ->
                    choices.indexOfFirst { it.value == selectedChoice.value }
                }?.let { it > 9 } ?: false
        }

    /**
     * Decides whether the see-more button is shown: 9 choices gives false and 10 gives true.
     */
    private fun ChoiceFilter.hasMoreThanLimit() = choices.size > 9


    /**
     * builds range section.
     */
    private fun buildRangeSection(
        filter: RangeFilter,
        expanded: Boolean,
    ): FilterState.Content.FilterItem? {
        // A range filter without a label produces no section.
        val filterLabel =
            filter.label ?: return null
        // A null bound in the selected pair becomes an empty text field.
        val (minValue, maxValue) = filter.selected
        // Each rebuild creates new text flows seeded from the selected values, so text is not
        // carried over between builds.
        val minRangeValue = MutableStateFlow(minValue?.toString() ?: "")
        val maxRangeValue = MutableStateFlow(maxValue?.toString() ?: "")
        // Reads the flows when the key is tapped, so it submits whatever the fields hold at that
        // moment.
        val submitRange = { applyRange(filter, minRangeValue.value, maxRangeValue.value) }
        // Only the price, sugar and alcohol keys have a unit, and any other key gives null.
        val unit = getRangeUnit(filter.key)
        return FilterState.Content.FilterItem.Range(
            header = ButtonModel(
                content = filterLabel.stateFlowOf(),
                action = { setExpanded(filter, !expanded) }

            ),
            isExpanded = expanded,
            isEnabled = filter.enabled,
            min = FilterState.Content.FilterItem.Range.RangeTextField(
                id = "${filter.key}_min",
                label = i18N.translate(TranslationKey.FILTER_MIN_LABEL),
                textField = TextField(
                    textFlow = minRangeValue,
                    placeholder = (filter.range.first?.toString() ?: "").stateFlowOf(),
                    keyboardType = KeyboardType.Number.stateFlowOf(),
                    keyboardReturnKeyType = ImeAction.Done.stateFlowOf(),
                    onReturnKeyTap = submitRange,
                    transformText = { digit -> minValueText(filter, minRangeValue, maxRangeValue, digit) }
                ),
                unit = unit,
                returnKeyToolbarLabel = i18N.translate(TranslationKey.KEYBOARD_TOOLBAR_DONE)
            ),
            max = FilterState.Content.FilterItem.Range.RangeTextField(
                id = "${filter.key}_max",
                label = i18N.translate(TranslationKey.FILTER_MAX_LABEL),
                textField = TextField(
                    textFlow = maxRangeValue,
                    placeholder = (filter.range.second?.toString() ?: "").stateFlowOf(),
                    keyboardType = KeyboardType.Number.stateFlowOf(),
                    keyboardReturnKeyType = ImeAction.Done.stateFlowOf(),
                    onReturnKeyTap = submitRange,
                    transformText = { digit -> maxValueText(filter, minRangeValue, maxRangeValue, digit) }
                ),
                unit = unit,
                returnKeyToolbarLabel = i18N.translate(TranslationKey.KEYBOARD_TOOLBAR_DONE)
            ),
            onReturnKeyTap = submitRange,
        )

    }

    /**
     * Mirrors buildChoiceSection for multiple-choice filters and follows the same null, see-more
     * and first-9 rules.
     */
    private fun buildMultipleChoiceSection(
        filter: MultipleChoiceFilter,
        isExpanded: Boolean,
        showSeeMoreButton: Boolean,
    ): FilterState.Content.FilterItem? {

        // A missing label drops the section.
        val filterLabel = filter.label ?: return null

        // A filter with a label but no choices is also dropped.
        if (filter.choices.isEmpty()) return null

        // The label follows the current see-more state, as in buildChoiceSection.
        val seeMoreText: StateFlow<Option> =
            (if (filter.isExpanded()) Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_LESS_TITLE
                ),
                icon = IconModel(Icon.Minus)
            )
            else Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_MORE_TITLE
                ),
                icon = IconModel(Icon.Plus)
            )).stateFlowOf()

        // For example, 20 choices in the collapsed see-more state gives the first 9 options.
        val choiceFilterToDisplay =
            if (filter.isExpanded()) filter else filter.copy(choices = filter.choices.take(9))

        // The header callback flips the open state this item was built with.
        return FilterState.Content.FilterItem.Choice(
            header = ButtonModel(
                content = filterLabel.stateFlowOf(),
                action = { setExpanded(filter, !isExpanded) }
            ),
            isExpanded = isExpanded,
            isEnabled = filter.enabled,
            style = filter.filterControlFor,
            seeMoreButton = if (showSeeMoreButton) ButtonModel(
                content = seeMoreText,
                action = { seeMore(filter) }
            ) else null,
            options = filterViewFactory.buildFilterItems(
                choiceFilterToDisplay,
                i18N,
                ::onFilterSelected
            )
        )
    }


    /**
     * Keeps only the digit characters of text, so "1 200€" becomes "1200". The other parameters do
     * not affect the result.
     */
    private fun extractNumber(text: String, range: Pair<Int?, Int?>, isMax: Boolean, min: String, max: String): String {
        return text.filter { it.isDigit() }
    }

    /**
     * Combines range fields with a multiple-choice list for one filter. The range part is
     * submitted as a RangeFilter, and the choices go through
     * onRangeAndMultipleChoiceOptionSelected.
     */
    private fun buildRangeAndMultipleSection(
        filterSectionToDisplay: RangeAndMultipleChoiceFilter,
        expanded: Boolean,
    ): FilterState.Content.FilterItem? {
        // A missing label drops the section.
        val label = filterSectionToDisplay.label ?: return null

        // A null bound in rangeSelected gives an empty field, as in buildRangeSection.
        val (minValue, maxValue) = filterSectionToDisplay.rangeSelected
        // The max field is seeded the same way from the second bound.
        val minRangeValue = MutableStateFlow(minValue?.toString() ?: "")
        val maxRangeValue = MutableStateFlow(maxValue?.toString() ?: "")
        // Goes through submitRangeOption rather than applyRange because this filter must first be
        // wrapped as a RangeFilter.
        val submitRange = { submitRangeOption(filterSectionToDisplay, minRangeValue.value, maxRangeValue.value) }

        // the choice part of this filter, shown like a multiple choice filter
        val choiceFilter = MultipleChoiceFilter(
            filterSectionToDisplay.multipleChoiceKey,
            null,
            filterSectionToDisplay.enabled,
            filterSectionToDisplay.filterType,
            filterSectionToDisplay.multipleChoiceSelected,
            filterSectionToDisplay.choices
        )
        // The button depends only on the choice count. For example, 12 choices shows it and 9 does
        // not.
        val showSeeMoreButton = choiceFilter.hasMoreThanLimit()

        // The see-more state is read and stored under the combined filter's key, the same key that
        // seeMore receives from this button.
        val seeMoreText: StateFlow<Option> =
            (if (filterSectionToDisplay.isExpanded()) Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_LESS_TITLE
                ),
                icon = IconModel(Icon.Minus)
            )
            else Option(
                i18N.translate(
                    TranslationKey.FILTER_SEE_MORE_TITLE
                ),
                icon = IconModel(Icon.Plus)
            )).stateFlowOf()

        // The collapsed state keeps the first 9 of the built choice filter's choices.
        val choiceFilterToDisplay =
            if (filterSectionToDisplay.isExpanded()) choiceFilter else choiceFilter.copy(
                choices = choiceFilter.choices.take(9)
            )

        // Both text fields share submitRange with the section-level return action, so every path
        // submits the same pair of values.
        return FilterState.Content.FilterItem.RangeAndMultipleChoice(
            header = ButtonModel(
                content = label.stateFlowOf(),
                action = { setExpanded(filterSectionToDisplay, !expanded) }
            ),
            isExpanded = expanded,
            isEnabled = filterSectionToDisplay.enabled,
            min = FilterState.Content.FilterItem.Range.RangeTextField(
                "${filterSectionToDisplay.key}_min",
                i18N.translate(TranslationKey.FILTER_MIN_LABEL),
                TextField(
                    textFlow = minRangeValue,
                    placeholder = (filterSectionToDisplay.range.first?.toString() ?: "").stateFlowOf(),
                    keyboardType = KeyboardType.Number.stateFlowOf(),
                    keyboardReturnKeyType = ImeAction.Done.stateFlowOf(),
                    onReturnKeyTap = submitRange,
                    transformText = { digit -> minRangeTextChanged(filterSectionToDisplay, minRangeValue, maxRangeValue, digit) }
                ),
                unit = getRangeUnit(filterSectionToDisplay.rangeKey),
                returnKeyToolbarLabel = i18N.translate(TranslationKey.KEYBOARD_TOOLBAR_DONE)
            ),
            max = FilterState.Content.FilterItem.Range.RangeTextField(
                "${filterSectionToDisplay.key}_max",
                i18N.translate(TranslationKey.FILTER_MAX_LABEL),
                TextField(
                    textFlow = maxRangeValue,
                    placeholder = (filterSectionToDisplay.range.second?.toString() ?: "").stateFlowOf(),
                    keyboardType = KeyboardType.Number.stateFlowOf(),
                    keyboardReturnKeyType = ImeAction.Done.stateFlowOf(),
                    onReturnKeyTap = submitRange,
                    transformText = { digit -> maxRangeTextChanged(filterSectionToDisplay, minRangeValue, maxRangeValue, digit) }

                ),
                unit = getRangeUnit(filterSectionToDisplay.rangeKey),
                returnKeyToolbarLabel = i18N.translate(TranslationKey.KEYBOARD_TOOLBAR_DONE)
            ),
            onRangeReturnKeyTap = submitRange,
            style = choiceFilter.filterControlFor,
            seeMoreButton = if (showSeeMoreButton) ButtonModel(
                content = seeMoreText,
                action = { seeMore(filterSectionToDisplay) }
            ) else null,
            options = filterViewFactory.buildFilterItems(
                choiceFilterToDisplay,
                i18N,
                ::onRangeAndMultipleChoiceOptionSelected
            ),
        )
    }

    /**
     * Used only by buildRangeSection, which always passes a RangeFilter, so the cast matches the
     * filters it gets.
     */
    private fun minValueText(
        filter: Filter, minRangeValue: MutableStateFlow<String>,
        maxRangeValue: MutableStateFlow<String>, digit: String,
    ): String {
        return extractNumber(digit, (filter as RangeFilter).range, false, minRangeValue.value, maxRangeValue.value)

    }

    /**
     * The max-field counterpart of minValueText, with isMax set to true.
     */
    private fun maxValueText(
        filter: Filter,
        minRangeValue: MutableStateFlow<String>,
        maxRangeValue: MutableStateFlow<String>,
        digit: String,
    ): String {
        return extractNumber(digit, (filter as RangeFilter).range, true, minRangeValue.value, maxRangeValue.value)
    }


    /**
     * Stores the opposite of the current see-more state, which is the stored value or else the
     * default based on the selection. For example, with no entry and a selected choice at index 12
     * the default is true, so false is stored.
     */
    private fun seeMore(filter: Filter) {
        // Assigning a new map that differs from the old one makes the StateFlow emit, which drives
        // a rebuild through content.
        seeMoreStates.value = seeMoreStates.value.toMutableMap().apply {
            this[filter.key] = !filter.isExpanded()
        }
    }

    /**
     * Storing a value per key overrides the isFrontFilter default in buildContent from then on.
     */
    private fun setExpanded(filter: Filter, expanded: Boolean) {
        // Storing a value equal to the current one makes an equal map, which leaves the StateFlow
        // unchanged and causes no rebuild.
        expandedSections.value = expandedSections.value.toMutableMap().apply {
            this[filter.key] = expanded
        }
    }

    /**
     * Matches the key against the three range attribute keys and returns the translated unit, or
     * null for any other key.
     */
    private fun getRangeUnit(filterKey: String): String? {
        if (filterKey == ProductAttribute.PRICE.key) return i18N.translate(TranslationKey.FILTER_PRICE_UNIT)
        if (filterKey == ProductAttribute.SUGAR_LEVEL.key) return i18N.translate(TranslationKey.FILTER_SUGAR_LEVEL_UNIT)
        if (filterKey == ProductAttribute.ALCOOL_PERCENTAGE.key) return i18N.translate(TranslationKey.FILTER_ALCOOL_PERCENTAGE_UNIT)
        return null
    }
}
