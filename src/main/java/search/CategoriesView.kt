package search

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState

/**
 * Opens the root categories of one search section. The flag asks for a push transition from the
 * tapped view.
 */
interface CategoriesView : ErrorViewState {
    // products
    fun onPushNavigation(shouldAnimatePush: Boolean)

    // recipes
    fun onPresentNavigation(shouldAnimatePush: Boolean)

    // cocktails
    fun onSearchNavigate(shouldAnimatePush: Boolean)
}
