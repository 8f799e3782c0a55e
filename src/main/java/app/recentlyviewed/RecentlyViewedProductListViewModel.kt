/*
 * Backs the recently viewed screen with a toolbar, which has a translated title and a back button,
 * and a fixed list holding one store locator child. Assigning navigationDelegate pushes it into
 * that child. The back button closes through whichever delegate is current when tapped. Selecting
 * a result writes its index into resultCount, while resultsSource and selectedIndexFlow stay null.
 */
package app.recentlyviewed

import app.cards.SearchViewModel
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.resources5.ImageResource
import app.translation.TranslationKey
import app.pilot.accessibility.PilotAccessibilityInfo
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import icons.IconModel
import itemlist.SearchFilterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import i18n.I18n
import search.filter.FilterOptionsViewModel

class RecentlyViewedProductListViewModel(i18N: I18n, viewModelFactory: ViewModelFactory) :
    BaseRecentlyViewedViewModel(viewModelFactory) {

    // Passes every new delegate on to the child view models
    override var navigationDelegate: RecentlyViewedNavigationDelegate? by
        observable {
            // Runs on each assignment and walks resultItems, so the child always shares the
            // screen's delegate, including null.
            resultItems.forEach { viewModel -> viewModel.navigationDelegate = it }
        }

    private var uiState: FilterOptionsViewModel? = null
    override val resultsSource: FilterOptionsViewModel?
        get() = uiState

    /**
     * Built once at construction, this is the list the delegate setter walks, so any child added
     * here also gets navigation wiring.
     */
    override val resultItems: List<SearchViewModel> =
        listOf(viewModelFactory.storeLocatorViewModel())

    /**
     * Starts at 0, and selectResult replaces it with the selected index, so selectResult(2) makes
     * it emit 2.
     */
    override val resultCount = MutableStateFlow(0)

    /**
     * The back action reads navigationDelegate at tap time, so a delegate set after construction
     * is used, and with none set the tap does nothing.
     */
    override val bannerState: ToolbarViewModelBase =
        ToolbarViewModelImpl(
            title = i18N.translate(TranslationKey.HOME_RECENTLY_VIEWED_TITLE).stateFlowOf(),
            leftButton =
                ButtonModel(
                    content = IconModel(ImageResource.Back).stateFlowOf(),
                    accessibilityInfo =
                        PilotAccessibilityInfo(
                            label = i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)
                        )
                            .stateFlowOf(),
                    action = { navigationDelegate?.close() }
                )
        )

    override val selectedIndexFlow: StateFlow<SearchFilterState?> = null.stateFlowOf()

    override fun selectResult(index: Int) {
        resultCount.value = index
    }
}
