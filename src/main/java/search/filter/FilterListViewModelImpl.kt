/*
 * Builds the filter list screen for one choice filter. The toolbar and option list are computed
 * once, in the constructor, from the navigation data. Selecting an option reports the toggle to
 * FilterActions with the search token and then closes the screen.
 */
package search.filter

import app.resources5.ImageResource
import app.search.filters.FilterActions
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import i18n.I18n
import search.viewdata.Filter
import search.viewdata.FilterChoice
import tags.AvailabilityTag
import icons.IconModel
import buttons.ButtonModel
import widgets.Option

class FilterListViewModelImpl(
    private val navigationData: FilterChoiceListNavigationData,
    i18N: I18n,
    private val updateFiltersUseCase: FilterActions,
    filterViewFactory: FilterItemsMapper,
) : FilterListViewModel() {

    /**
     * The title falls back to the translated default when the filter has no label. The close
     * button does nothing while no navigation delegate is attached.
     */
    override val topBar: ToolbarViewModelBase = ToolbarViewModelImpl(
        title = stateFlowOf(
            navigationData.filter.label ?: i18N.translate(TranslationKey.SEARCH_FILTER_TITLE),
        ),
        leftButton = ButtonModel(
            content = stateFlowOf(IconModel(ImageResource.Close)),
            action = { navigationDelegate?.close() },
        )
    )

    /**
     * Built once at construction. onFilterSelected is handed to the mapper as the callback for
     * option changes.
     */
    override val filters: List<Option<AvailabilityTag>> = filterViewFactory
        .buildFilterItems(navigationData.filter, i18N, ::onFilterSelected)

    private fun onFilterSelected(filter: Filter.ChoiceFilter, choice: FilterChoice, isSelected: Boolean) {
        updateFiltersUseCase.onChoiceToggled(
            searchToken = navigationData.searchToken,
            filter = filter,
            choice = choice,
            isSelected = isSelected,
        )
        // Because the screen closes right after the toggle, each visit records one change. With no
        // delegate set, the toggle still runs but the screen stays open.
        navigationDelegate?.close()
    }
}
