package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import home.HomeScreenViewModel

/**
 * The home section's screen (HomeFragment's content): each section view model of
 * HomeScreenViewModel in its own view, top to bottom. Sections held in a StateFlow show once
 * they have a value.
 */
@Composable
fun view(viewModel: HomeScreenViewModel) {
    val appRating by viewModel.quickLinks.collectAsState()
    val offers by viewModel.statuses.collectAsState()
    val recentlyViewed by viewModel.prompts.collectAsState()
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        HomeGarraRixView(viewModel.promptActions)
        QuickLinksView(viewModel.quickLinkState)
        InspireSectionView(viewModel.announcements)
        offers?.let { HomeOffersView(it) }
        FavoriteStoreView(viewModel.deviceService)
        recentlyViewed?.let { RecentlyViewProductsView(it) }
        QuebecBlogPostsView(viewModel.navigationEvents)
        DiscoverBlogPostsView(viewModel.sessionHandler)
        appRating?.let { AppRatingView(it) }
    }
}
