/*
 * Combines the delegate roles the search home screen needs and adds a callback for the see-all
 * action.
 */
package search

import app.search2.DradaDorNavigator
import app.search2.DradaDorRouter
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState

interface SearchHomeNavigationDelegate : CategoriesView, DradaDorNavigator, DradaDorRouter, ErrorViewState {
    fun onSeeAllClicked()
}
