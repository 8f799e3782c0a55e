/*
 * Navigation target of StoreViewModel, which can close and be asked to refresh the store.
 */
package favorite.onboarding2

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface StoreContentView : CloseableNavigation {
    fun refreshStore()
}
