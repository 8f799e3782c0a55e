/*
 * Declares what a home screen view model must expose, navigating through HomeNavigator. It holds
 * six sub-view-models directly and four StateFlow values whose current value may be null.
 */
package home

import buttons.ButtonModel
import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class HomeScreenViewModel : NavigableViewModel<HomeNavigator>() {
    abstract val quickLinks: StateFlow<AppRatingPromptViewModel?>
    abstract val sessionHandler: BlogViewModel
    abstract val deviceService: StoreContentViewModel
    abstract val cardFlow: StateFlow<ButtonModel<Caption>?>
    abstract val announcements: InspireViewModel
    abstract val statuses: StateFlow<OffersViewModel?>
    abstract val promptActions: BannersViewModel
    abstract val navigationEvents: PostsViewModel
    /**
     * Typed as QuickLinksViewModel, the base that HomeQuickLinksViewModelImpl extends.
     */
    abstract val quickLinkState: QuickLinksViewModel
    abstract val prompts: StateFlow<CarouselViewModel?>
}
