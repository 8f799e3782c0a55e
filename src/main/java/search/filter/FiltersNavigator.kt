/*
 * Navigator that can open the filters activity and also carries error view state.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState

interface FiltersNavigator : ErrorViewState {
    fun startFiltersActivity(navigationData: ItemFiltersNavigationData)
}
