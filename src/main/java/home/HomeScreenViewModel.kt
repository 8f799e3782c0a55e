package home

import buttons.ButtonModel
import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Only the members returning StateFlow emit new values. The rest each return a view model directly
 * rather than a stream.
 */
abstract class HomeScreenViewModel : NavigableViewModel<HomeNavigator>() {
    abstract fun observeAppRatingPrompt(): StateFlow<AppRatingPromptViewModel>
    abstract fun observeAppRating(): BlogViewModel
    abstract fun observePrompts(): StoreContentViewModel
    abstract fun observeDeals(): StateFlow<ButtonModel<Caption>>
    abstract fun observeFeaturedOffers(): AnnouncementsViewModel
    abstract fun observeProductOffers(): StateFlow<OffersViewModel>
    abstract fun observeStoreOffers(): BannersViewModel
    abstract fun observeBlogs(): PostsViewModel
    abstract fun observeQuickLinkState(): QuickLinksViewModel
    abstract fun observeAppRatingState(): StateFlow<CarouselViewModel>
}
