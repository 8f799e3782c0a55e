package favorite.detail

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import search.filter.FiltersNavigator

/**
 * Host screen that joins filter navigation, the detail view and closing. It also has its own
 * loading overlay.
 */
internal interface FavoriteDetailScreen: FiltersNavigator, FavoriteDetailView, CloseableNavigation {

    fun showLoadingView()

    fun hideLoadingView()
}
