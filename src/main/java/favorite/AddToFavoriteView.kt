/*
 * Navigation contract that the add-to-favorite view model drives: dismissal, closing, handling
 * create-list dialog results, and opening list creation.
 */
package favorite

import app.favorites.create.CreateFavoriteListDialogResultNavigationDelegate
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel

interface AddToFavoriteView :
    DismissibleViewModel,
    CreateFavoriteListDialogResultNavigationDelegate,
    CloseableNavigation {
    fun navigateToCreateFavoriteList()
}
