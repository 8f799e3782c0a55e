/*
 * Hosts a single child view model, created from the navigation data, as the only result page of a
 * search-results screen with a translated title and a back button. No filter source is offered,
 * and selectedIndexFlow stays null. Setting navigationDelegate passes the same delegate down to
 * that child, which is how its taps reach navigation.
 */
package inspire.productlist

import app.catalog.ViewModelFactory
import i18n.I18n
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import app.delegates.observable
import app.cards.SearchViewModel
import itemlist.SearchFilterState
import buttons.ButtonModel
import icons.IconModel
import app.resources5.ImageResource
import app.pilot.accessibility.PilotAccessibilityInfo
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import search.filter.FilterOptionsViewModel

class ProductSearchResultsViewModelImpl(
    private val navigationData: InspireProductListNavigationData,
    i18N: I18n,
    viewModelFactory: ViewModelFactory,
) : ProductSearchResultsDestination(viewModelFactory) {

    override val resultsSource: FilterOptionsViewModel? = null

    override val resultItems: List<SearchViewModel> = listOf(
        viewModelFactory.navigationViewModel(navigationData)
    )

    private val selectedIndex = MutableStateFlow(0)

    /**
     * Back does nothing until a delegate is set, because close is called through the nullable
     * navigationDelegate.
     */
    private val topBarState = ToolbarViewModelImpl(
        title = stateFlowOf(i18N.translate(TranslationKey.PRODUCT_LIST_TITLE)),
        leftButton = ButtonModel(
            content = stateFlowOf(IconModel(image = ImageResource.Back)),
            accessibilityInfo = stateFlowOf(
                PilotAccessibilityInfo(
                    label = i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)
                )
            ),
            action = { navigationDelegate?.close() }
        )
    )

    override val selectedIndexFlow: StateFlow<SearchFilterState?> =
        stateFlowOf<SearchFilterState?>(null)

    override val bannerState: ToolbarViewModelBase
        get() = topBarState

    /**
     * Stores the index in resultCount, which is backed by selectedIndex starting at 0, so
     * selecting 2 makes resultCount emit 2.
     */
    override fun selectResult(index: Int) {
        resultCount.value = index
    }

    override val resultCount: MutableStateFlow<Int>
        get() = selectedIndex

    // Hands the delegate on to every child view model
    override var navigationDelegate: InspireProductSearchResultsNavigationDelegate? by observable { delegate ->
        resultItems.onEach {
            // The children share the screen's delegate, and assigning null clears it on them as
            // well.
            it.navigationDelegate = delegate
        }
    }
}
