/*
 * Closeable navigation that can also open a filter choice list.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface FilterChoiceListView : CloseableNavigation {
    fun navigateTo(navigationData: FilterChoiceListNavigationData)
}
