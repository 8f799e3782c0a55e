/*
 * Turns the featured-categories use case's stream of search sections into tappable tile buttons
 * exposed as categoryItems. Each emitted list becomes ButtonModels whose content is tile data and
 * whose action is a SectionTapHandler. The result is held in a StateFlow in viewModelScope that
 * starts as an empty list. A tap calls one of three navigation delegate methods chosen by section
 * type, then records a page load.
 */
package search

import app.analytics2.AnalyticsTracker
import app.categories.FeaturedCategoriesUseCase
import app.categories.SearchSectionType
import app.categories.SearchSectionViewData
import com.norvabex.mobile.common.viewmodels.shared.ClickableTileContent
import buttons.ButtonModel
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import viewmodel.viewModelScope

internal class SearchSectionsViewModel(
    featuredCategoriesUseCase: FeaturedCategoriesUseCase,
    analyticsService: AnalyticsTracker
) : SearchCategoriesViewModel() {

    /**
     * Serves as the tile's tap callback. It holds the view model so the tap reads
     * navigationDelegate at tap time, not at construction.
     */
    class SectionTapHandler(
        private val viewData: SearchSectionViewData,
        private val viewModel: SearchSectionsViewModel,
        private val analyticsService: AnalyticsTracker
    ) : () -> Unit {
        override fun invoke() {
            navigateToSection()
        }

        private fun navigateToSection() {
            // Products push, recipes present and cocktails use search navigation, and every branch
            // passes true.
            when (viewData.searchSectionType) {
                SearchSectionType.PRODUCTS -> viewModel.navigationDelegate?.onPushNavigation(true)
                SearchSectionType.RECIPES -> viewModel.navigationDelegate?.onPresentNavigation(true)
                SearchSectionType.COCKTAILS -> viewModel.navigationDelegate?.onSearchNavigate(true)
            }
            // The page load is tracked even when navigationDelegate is null and no screen opens.
            analyticsService.trackPageLoad(viewData.analyticViewData)
        }
    }

    /**
     * The whole button list is rebuilt on each upstream emission, so every handler captures that
     * emission's view data, and subscribers see the empty list until the first emission arrives.
     */
    private val sectionItems: StateFlow<List<ButtonModel<ClickableTileContent>>> =
        featuredCategoriesUseCase.searchSections
            .map { list ->
                list.map {
                    // The content is a fixed flow, so a tile changes only when the whole list is
                    // rebuilt.
                    ButtonModel(
                        content = stateFlowOf(it.toSectionItem()),
                        action = SectionTapHandler(it, this, analyticsService)
                    )
                }
            }
            .stateInWhileSubscribed(
                viewModelScope,
                emptyList()
            )

    /**
     * The getter returns the same backing flow on every read, so all readers share one StateFlow.
     */
    override val categoryItems get() = sectionItems

    /**
     * Copies only the display fields, while the section type and analytics data stay in the view
     * data that the tap handler reads.
     */
    private fun SearchSectionViewData.toSectionItem() = ClickableTileContent(
        title = title,
        titleColor = titleColor,
        icon = icon,
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        weight = this.weight
    )
}
